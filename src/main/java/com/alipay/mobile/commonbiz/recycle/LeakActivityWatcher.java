/*
 * Tracks destroyed activities and later strips their card resources and views. Once registered as
 * an Application lifecycle callback, onActivityDestroyed records a weak reference to each finished
 * activity. recycle drains that list and passes each activity still in memory to ResourceVisitor,
 * logging those where card views were found.
 */
package com.alipay.mobile.commonbiz.recycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName="android-phone-businesscommon-commonbiz", ExportJarName="unknown", Level="product", Product=":android-phone-businesscommon-commonbiz")
public class LeakActivityWatcher implements Application.ActivityLifecycleCallbacks
{
    /**
     * Shared instance; recycle reads this instance's list rather than the receiver's.
     */
    public static LeakActivityWatcher watcher = new LeakActivityWatcher();
    /**
     * Weak references, so recording an activity does not by itself keep it from being collected.
     */
    private List<WeakReference<Activity>> mDestroyedActivity = new ArrayList<WeakReference<Activity>>();
    private String TAG = "LeakActivity";

    public List<WeakReference<Activity>> getLeakedActivity() {
        // Copies before clearing so each recorded activity is handed out once; a second call with
        // no new destructions returns an empty list.
        ArrayList<WeakReference<Activity>> leaked = new ArrayList<>(mDestroyedActivity);
        mDestroyedActivity.clear();
        return leaked;
    }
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
        mDestroyedActivity.add(new WeakReference<Activity> (activity));
    }

    public void recycle() {
        try {
            LoggerFactory.getTraceLogger().info(TAG, "activity clean check");
            List<WeakReference<Activity>> leaked = watcher.getLeakedActivity();
            ResourceVisitor vistior = new ResourceVisitor();
            if (leaked != null && (!leaked.isEmpty())) {
                LoggerFactory.getTraceLogger().info(TAG, "leak activity: " + leaked.size());
                for (WeakReference<Activity> act : leaked) {
                    // A reference already cleared by the collector yields null, which visit turns
                    // into 0, so that entry is skipped below.
                    int use = vistior.visit(act.get());
                    // Only activities where at least one card view was found are logged.
                    if (use <= 0)
                        continue;
                    LoggerFactory.getTraceLogger().warn(TAG, "activity clean: " + act.get() + "|" + use);
                }
            }
        } catch (Throwable t) {
            LoggerFactory.getTraceLogger().error(TAG, "activity clean failed", t);
        }
    }

    public void register(Context context) {
        // A null context registers nothing; otherwise the application context is cast to
        // Application to add the callback.
        if (context == null)
            return;
        LoggerFactory.getTraceLogger().info(TAG, "track registered");
        ((Application)context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
    }
}
