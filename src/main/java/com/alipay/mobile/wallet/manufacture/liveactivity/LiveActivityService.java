/*
 * Keeps a single process-wide live-activity handler; getHandler returns null until
 * tryInitLiveActivity has created one.
 */
package com.alipay.mobile.wallet.manufacture.liveactivity;

import com.alipay.mobile.wallet.manufacture.SDKLoadHelper;
import com.alipay.mobile.wallet.manufacture.active.LiveActiveHandler;
import com.alipay.mobile.wallet.manufacture.utils.LogUtils;

/** The live-activity service of the running vendor (new route): made once from the vendor bundle's class name. */
public class LiveActivityService {
    private static volatile LiveActiveHandler sHandler;

    public static synchronized void tryInitLiveActivity(String manufacture, String implClassName) {
        // Once set, the handler is never replaced; a failed creation leaves it null, so a later
        // call tries again.
        if (sHandler != null || !SDKLoadHelper.isFunctionAvailable(manufacture, "active", "active")) {
            return;
        }
        try {
            // Any throwable here, including a class of the wrong type, is only logged.
            sHandler = (LiveActiveHandler) Class.forName(implClassName).newInstance();
        } catch (Throwable t) {
            LogUtils.error("LiveActivityService", "tryInitLiveActivity " + implClassName + ": " + t);
        }
    }

    public static LiveActiveHandler getHandler() {
        return sHandler;
    }
}
