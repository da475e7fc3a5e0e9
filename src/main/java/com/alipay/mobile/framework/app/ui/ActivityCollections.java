/*
 * Returns one shared instance whose getActiveActivities asks the launcher agent's framework
 * context for its activity list and keeps only the activities that are not finishing.
 */
package com.alipay.mobile.framework.app.ui;

import android.app.Activity;

import com.alipay.mobile.core.impl.MicroApplicationContextImpl;
import com.alipay.mobile.framework.LauncherApplicationAgent;

import java.util.ArrayList;
import java.util.List;

/** The activities of the process that are alive and not finishing, oldest first. */
public class ActivityCollections {
    private static final ActivityCollections INSTANCE = new ActivityCollections();

    /**
     * Despite its name this creates nothing: every call returns the same static instance.
     */
    public static ActivityCollections createInstance() {
        return INSTANCE;
    }

    public List<Activity> getActiveActivities() {
        List<Activity> list = new ArrayList<>();
        LauncherApplicationAgent agent = LauncherApplicationAgent.getInstance();
        // If the agent or its context is not set yet, the loop is skipped and an empty list comes
        // back instead of null.
        if (agent != null && agent.getMicroApplicationContext() != null) {
            for (Activity activity : ((MicroApplicationContextImpl) agent.getMicroApplicationContext()).getActivities()) {
                if (!activity.isFinishing()) {
                    list.add(activity);
                }
            }
        }
        // A new list is built on each call, so a caller can change it without touching the
        // context's own list.
        return list;
    }
}
