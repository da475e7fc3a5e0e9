/*
 * Builds one process-wide config lazily by reflection and declares access to the feature table
 * plus the start-stage checks.
 */
package com.alipay.android.phone.mobilesdk.dynamicgateway.api.download;

import com.alipay.android.phone.mobilesdk.dynamicgateway.api.download.pb.DynamicInfoCfg;

/** Where the dynamic feature table comes from: the app's built-in table (core.impl.DynamicInfoConfigImpl). */
public abstract class DynamicInfoConfig {
    private static volatile DynamicInfoConfig sInstance;

    public static DynamicInfoConfig getInstance() {
        // Same double-checked locking as the release centre: only the first callers contend for
        // the lock.
        if (sInstance == null) {
            synchronized (DynamicInfoConfig.class) {
                if (sInstance == null) {
                    try {
                        // Uses the no-argument constructor; any exception becomes
                        // IllegalStateException and leaves sInstance null, so the next getInstance
                        // call tries again.
                        sInstance = (DynamicInfoConfig) Class.forName("com.alipay.mobile.core.impl.DynamicInfoConfigImpl").newInstance();
                    } catch (Exception e) {
                        throw new IllegalStateException("no dynamic info config", e);
                    }
                }
            }
        }
        return sInstance;
    }

    public abstract DynamicInfoCfg getDynamicInfoCfg();

    public abstract boolean hasStartStage();

    public abstract void checkInitStartSyncStageBundles();
}
