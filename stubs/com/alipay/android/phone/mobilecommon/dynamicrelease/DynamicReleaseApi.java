// Stand-in for the mPaaS dynamic-release framework API (bundles delivered after install). This build ships every
// bundle inside the app and has no dynamic-release service, so no bundle is reported as dynamically present.
package com.alipay.android.phone.mobilecommon.dynamicrelease;

import android.content.Context;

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
}
