/*
 * Holds a lazily built, process-wide centre and declares the feature queries and download requests
 * it serves; the two-argument requireFeature forwards to the three-argument form with the default
 * priority. getInstance needs the launcher agent to already have an application context, because
 * that context is passed to the constructor.
 */
package com.alipay.android.phone.mobilesdk.dynamicgateway.api;

import android.content.Context;

import com.alipay.android.phone.mobilecommon.dynamicrelease.callback.DynamicReleaseObserver;
import com.alipay.android.phone.mobilecommon.dynamicrelease.download.TaskPriority;
import com.alipay.mobile.framework.LauncherApplicationAgent;

/**
 * The dynamic feature download centre: state of a feature ("not_exit", "valid_after_restart", "downloading",
 * "available", "available_not_latest") and its download on demand. The app's own centre is
 * dynamicgateway.biz.DynamicReleaseCenterImpl, made by name on first use.
 */
public abstract class DynamicReleaseCenter {
    /** The priority of a request that names none. */
    public static final TaskPriority DEFAULT_PRIORITY = TaskPriority.Normal;
    /**
     * volatile, so a thread that reads a non-null reference also sees the fully constructed object
     * written under the lock.
     */
    private static volatile DynamicReleaseCenter sInstance;

    public static DynamicReleaseCenter getInstance() {
        // The unlocked check avoids synchronizing once the instance exists; the second check under
        // the lock keeps two racing threads from each constructing one.
        if (sInstance == null) {
            synchronized (DynamicReleaseCenter.class) {
                if (sInstance == null) {
                    try {
                        Context context = LauncherApplicationAgent.getInstance().getApplicationContext();
                        // The class needs a public constructor taking a Context. Any exception
                        // from lookup, reflection or the constructor surfaces as
                        // IllegalStateException and leaves sInstance null, so a later call tries
                        // again.
                        sInstance = (DynamicReleaseCenter) Class.forName("com.alipay.android.phone.mobilesdk.dynamicgateway.biz.DynamicReleaseCenterImpl")
                                .getConstructor(Context.class).newInstance(context);
                    } catch (Exception e) {
                        throw new IllegalStateException("no dynamic release center", e);
                    }
                }
            }
        }
        return sInstance;
    }

    public abstract String getFeatureState(String featureName);

    public abstract String getFeatureState(String featureName, boolean checkLatest);

    public abstract boolean isBundleDownloading(String bundleName);

    public abstract boolean isFeatureDownloading(String featureName);

    public abstract boolean isLatestVersion(String featureName);

    public abstract void requireBundle(String bundleName, TaskPriority priority, DynamicReleaseObserver observer);

    public abstract void requireFeature(String featureName, TaskPriority priority, DynamicReleaseObserver observer);

    public abstract void requireFeatureInternal(String featureName, TaskPriority priority, DynamicReleaseObserver observer);

    public void requireFeature(String featureName, DynamicReleaseObserver observer) {
        requireFeature(featureName, DEFAULT_PRIORITY, observer);
    }
}
