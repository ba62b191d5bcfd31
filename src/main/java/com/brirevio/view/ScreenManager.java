package com.brirevio.view;

import android.app.Activity;

import java.util.Stack;

/**
 * The oldest version's record of its open screens: each screen pushes itself when it is created,
 * pops itself (finishing) when it closes or is re-entered, and the player closes them all when its
 * process was restarted.
 */
public class ScreenManager {

	private static ScreenManager instance;

	private final Stack<Activity> activityStack = new Stack<Activity>();

	public static synchronized ScreenManager getScreenManager() {
		if (instance == null) {
			instance = new ScreenManager();
		}
		return instance;
	}

	public void pushActivity(Activity activity) {
		activityStack.push(activity);
	}

	/** Finishes the top screen and removes it. */
	public void popActivity() {
		if (!activityStack.isEmpty()) {
			popActivity(activityStack.lastElement());
		}
	}

	/** Finishes the screen and removes it. */
	public void popActivity(Activity activity) {
		if (activity != null) {
			activity.finish();
			activityStack.remove(activity);
		}
	}

	public void popAllActivity() {
		while (!activityStack.isEmpty()) {
			popActivity();
		}
	}

	public int getAcitivityNumber() {
		return activityStack.size();
	}
}
