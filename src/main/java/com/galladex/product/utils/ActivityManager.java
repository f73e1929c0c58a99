package com.galladex.product.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the open screens (BaseActivity adds and removes itself) so that all can be finished at
 * once.
 */
public class ActivityManager {
    private static final ActivityManager instance = new ActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return instance;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    public void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /** Finishes the newest open screen of that class name and every screen opened after it. */
    public void clearTopActivity(String name) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass().getSimpleName().equals(name)) {
                for (Activity activity : new ArrayList<>(activities.subList(i, activities.size()))) {
                    activity.finish();
                }
                return;
            }
        }
    }
}
