// Stand-in for the mPaaS dynamic-release framework API (bundles delivered after install). This build ships every
// bundle inside the app and has no dynamic-release service, so no bundle is reported as dynamically present.
package com.alipay.android.phone.mobilecommon.dynamicrelease;

import android.content.Context;

import com.alipay.android.phone.mobilecommon.dynamicrelease.callback.DynamicReleaseCallback;
import com.alipay.android.phone.mobilecommon.dynamicrelease.download.TaskPriority;
import com.alipay.android.phone.mobilecommon.dynamicrelease.download.Trigger;

import java.util.List;

public class DynamicReleaseApi {
    private static DynamicReleaseApi instance;

    public static synchronized DynamicReleaseApi getInstance(Context context) {
        if (instance == null) {
            instance = new DynamicReleaseApi();
        }
        return instance;
    }

    /** Whether the named dynamic bundle has been delivered; never, without the service. */
    public boolean isBundleExist(String bundleName) {
        return false;
    }

    /** Asks for a dynamic bundle; without the service the request fails at once (reason -1). */
    public void requireBundle(String bundleName, DynamicReleaseCallback callback) {
        if (callback != null) {
            callback.onFailed(-1, "no dynamic release service: " + bundleName);
        }
    }

    /** Whether every named bundle has been delivered. */
    public boolean isBundleExist(List<String> bundleNames) {
        for (String bundleName : bundleNames) {
            if (!isBundleExist(bundleName)) {
                return false;
            }
        }
        return true;
    }

    /** Asks for the bundles in one request; without the service it fails at once (reason -1). */
    public void requireBundle(List<String> bundleNames, TaskPriority priority, Trigger trigger, DynamicReleaseCallback callback) {
        if (callback != null) {
            callback.onFailed(-1, "no dynamic release service: " + bundleNames);
        }
    }
}
