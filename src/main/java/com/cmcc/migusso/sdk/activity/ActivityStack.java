/*
 * Keeps one process-wide, synchronized list of open sign-in screens. push appends, remove drops
 * and top reads the last entry. finishAll and finishTop ask screens to finish but leave them in
 * the list.
 */
package com.cmcc.migusso.sdk.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The sign-in screens that are open, the newest last. */
public final class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();
    private final List<Activity> activities = new ArrayList<Activity>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public synchronized void push(Activity activity) {
        activities.add(activity);
    }

    public synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    public synchronized Activity top() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public synchronized void finishAll() {
        // Iterates over a copy so the list can change while finish runs; finished screens stay
        // listed until remove is called.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
    }

    public synchronized void finishTop() {
        Activity top = top();
        if (top != null) {
            top.finish();
        }
    }
}
