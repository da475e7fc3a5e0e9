package com.alipay.mobile.framework.app;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An app made of activities. The activities the app starts through the context are pushed on its
 * stack; start opens the entry activity when getEntryClassName names one. The app ends when its last activity is
 * destroyed.
 */
public abstract class ActivityApplication extends MicroApplication {
    private final List<WeakReference<Activity>> mActivities = new ArrayList<>();

    @Override
    public void start() {
        super.start();
        String entry = getEntryClassName();
        if (entry != null && !entry.isEmpty() && getMicroApplicationContext() != null) {
            Intent intent = new Intent();
            intent.setClassName(getMicroApplicationContext().getApplicationContext(), entry);
            if (getParams() != null) {
                intent.putExtras(getParams());
            }
            getMicroApplicationContext().startActivity(this, intent);
        }
    }

    public void pushActivity(Activity activity) {
        synchronized (mActivities) {
            prune(activity);
            mActivities.add(new WeakReference<>(activity));
        }
    }

    /**
     * Drops a destroyed activity; when it was the app's last one (and not merely recreated for a configuration
     * change) the app ends, so the next start of its id creates it anew.
     */
    public void removeActivity(Activity activity) {
        boolean last;
        synchronized (mActivities) {
            boolean held = holdsActivity(activity);
            prune(activity);
            last = held && mActivities.isEmpty() && !activity.isChangingConfigurations();
        }
        if (last) {
            destroy(null);
        }
    }

    private void prune(Activity drop) {
        for (Iterator<WeakReference<Activity>> it = mActivities.iterator(); it.hasNext(); ) {
            Activity a = it.next().get();
            if (a == null || a == drop || a.isFinishing()) {
                it.remove();
            }
        }
    }

    public Activity getTopActivity() {
        synchronized (mActivities) {
            prune(null);
            return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1).get();
        }
    }

    public boolean holdsActivity(Activity activity) {
        synchronized (mActivities) {
            for (WeakReference<Activity> ref : mActivities) {
                if (ref.get() == activity) {
                    return true;
                }
            }
            return false;
        }
    }

    public int getActiveActivityCount() {
        synchronized (mActivities) {
            prune(null);
            return mActivities.size();
        }
    }

    @Override
    public void destroy(android.os.Bundle params) {
        super.destroy(params);
        synchronized (mActivities) {
            for (WeakReference<Activity> ref : mActivities) {
                Activity a = ref.get();
                if (a != null && !a.isFinishing()) {
                    a.finish();
                }
            }
            mActivities.clear();
        }
    }
}
