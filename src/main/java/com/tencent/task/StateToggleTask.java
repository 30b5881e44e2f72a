/*
 * A Runnable that, when run, calls TaskExecutor.access$4100 twice for the same executor and index,
 * first with true and then with false.
 */
package com.tencent.task;

final class StateToggleTask implements Runnable
{
  final int index;
  final TaskExecutor taskExecutor;
  
  StateToggleTask(TaskExecutor taskExecutor, int index)
  {
    this.taskExecutor = taskExecutor;
    this.index = index;
  }
  
  @Override
  public final void run()
  {
    TaskExecutor.access$4100(this.taskExecutor, this.index, true);
    TaskExecutor.access$4100(this.taskExecutor, this.index, false);
  }
}
