/*
 * Keeps one shared list of open screens so that exit can finish them together; each screen must be
 * added as it opens, and exit finishes every recorded one and empties the list.
 */
package com.garronix.haohehealth;

import android.app.Activity;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 记录登录后打开的界面，退出时一并关闭。
 */
public class AppActivitys {

    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static AppActivitys instance;
    private List<Activity> activities = new LinkedList<Activity>();

    private AppActivitys() {
    }

    public static AppActivitys getInstance() {
        if (instance == null) {
            instance = new AppActivitys();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Drops entries that are already finishing before adding, so closed screens do not pile
        // up; adding the same activity twice records it twice.
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            if (it.next().isFinishing()) {
                it.remove();
            }
        }
        activities.add(activity);
    }

    public void exit() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
