/*
 * A Runnable that holds a TaskExecutor and a Task and, when run, passes both to
 * TaskExecutor.access$4300.
 */
package com.tencent.task;

final class DispatchTask implements Runnable
{
  final TaskExecutor executor;
  final Task task;
  
  DispatchTask(TaskExecutor executor, Task task)
  {
    this.executor = executor;
    this.task = task;
  }
  
  @Override
  public final void run()
  {
    TaskExecutor.access$4300(this.executor, this.task);
  }
}
