/*
 * Gives Application.ActivityLifecycleCallbacks an implementation in which every step does nothing.
 * A subclass overrides only the steps it needs, and the rest stay empty.
 */
package com.alipay.mobile.quinox;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Application.ActivityLifecycleCallbacks with empty steps; subclasses override the ones they need. */
public abstract class ActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {
    /**
     * Each override is empty on purpose, so an unsubclassed instance reacts to no lifecycle event.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
