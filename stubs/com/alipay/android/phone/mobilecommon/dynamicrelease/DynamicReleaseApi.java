// Stand-in for the mPaaS dynamic-release framework API (bundles delivered after install). This build ships every
// bundle inside the app and has no dynamic-release service, so no bundle is reported as dynamically present.
package com.alipay.android.phone.mobilecommon.dynamicrelease;

import android.content.Context;

import com.alipay.android.phone.mobilecommon.dynamicrelease.callback.DynamicReleaseCallback;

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
}
