/*
 * Tracks open screens in a static stack so they can be closed by class or all at once.
 * BaseActivity pushes itself in onCreate and removes itself in onDestroy.
 */
package com.garronix.haohehealth;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 栈管理：记录打开的界面，按类关闭或全部关闭。
 */
public class AppManager {

    /**
     * Static, so the stack exists and is shared even before getAppManager is first called.
     */
    private static Stack<Activity> activityStack = new Stack<Activity>();
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 关闭该类的所有界面
     */
    public void finishActivity(Class<?> cls) {
        // Iterates over a copy so that removing from the stack inside the loop does not break
        // iteration. Every open instance of the class is closed, not just the top one.
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }

    /**
     * 退出应用：关闭所有记录的界面
     */
    public void AppExit(Context context) {
        // Exit only finishes the recorded screens.
        finishAllActivity();
    }
}
