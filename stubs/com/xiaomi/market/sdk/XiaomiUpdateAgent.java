// Stand-in for the Xiaomi app store update SDK (com.xiaomi.market.sdk, not on Maven Central). No store is reachable:
// an update check answers the listener with status 4 (check failed) and no response.
package com.xiaomi.market.sdk;

import android.content.Context;

public class XiaomiUpdateAgent {
    private static XiaomiUpdateListener sListener;

    public static void setUpdateListener(XiaomiUpdateListener listener) {
        sListener = listener;
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setCheckUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static int getSDKVersion() {
        return 0;
    }

    public static void update(Context context, boolean manual) {
        if (sListener != null) {
            sListener.onUpdateReturned(4, null);
        }
    }

    /** Installs an update already downloaded; none is. */
    public static void arrange() {
    }
}
