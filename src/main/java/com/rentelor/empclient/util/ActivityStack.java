/*
 * Keeps one process-wide stack of live activities so other code can look one up by class, finish
 * some or all of them, or end the process. Activities are added with push and dropped with remove.
 * finishActivities and finishAll also drop what they finish, while finishActivity leaves its entry
 * in place for remove to drop.
 */
package com.rentelor.empclient.util;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 集中管理 Activity
 * 
 */
public class ActivityStack {
	private static ActivityStack instance;

	private Stack<Activity> activities = new Stack<Activity>();

	private ActivityStack() {
		super();
	}

	/**
	 * Creates the single instance lazily; the second null check inside the lock stops two threads
	 * that both passed the first check from each creating one.
	 */
	public static ActivityStack getInstance() {
		if (instance == null) {
			synchronized (ActivityStack.class) {
				if (instance == null) {
					instance = new ActivityStack();
				}
			}
		}
		return instance;
	}

	public int getSize() {
		return activities.size();
	}

	public void push(Activity activity) {
		if (activity != null) {
			this.activities.push(activity);
		}
	}

	/**
	 * Scans from the oldest pushed entry and returns the first whose exact class matches, so
	 * subclasses do not count; returns null when none match.
	 */
	public Activity findActivity(Class<?> clazz) {
		for (Activity activity : this.activities) {
			if (activity.getClass().equals(clazz)) {
				return activity;
			}
		}
		return null;
	}

	private void finishAndRemove(Activity activity) {
		this.activities.remove(activity);
		activity.finish();
	}

	public Activity getActivity(int index) {
		return this.activities.get(index);
	}

	public void remove(Activity activity) {
		this.activities.remove(activity);
	}

	public void finishActivity(Class<?> clazz) {
		Activity activity = findActivity(clazz);
		if (activity != null) {
			activity.finish();
		}
	}

	public void finishActivities(Class<?> clazz) {
		// 遍历副本，避免在遍历时移除元素
		for (Activity act : new ArrayList<Activity>(this.activities)) {
			if (act.getClass().equals(clazz)) {
				finishAndRemove(act);
			}
		}
	}

	public void finishAll() {
		for (int i = 0; i < this.activities.size(); i++) {
			if (null != this.activities.get(i)) {
				this.activities.get(i).finish();
			}
		}
		this.activities.clear();
	}

	public void exitApp(Context ctx) {
		LogUtils.logError(this.getClass().getName() + "应用程序退出");
		try {
			finishAll();
			System.exit(0);
		} catch (Exception e) {
			System.exit(-1);
		}
	}
}
