/*
 * Checks whether a context is the app's MainActivity. Null logs a warning and gives false. Any
 * other context fails the instanceof test, including an application context or a wrapper around
 * the activity.
 */
package com.pelrilia.leopard.chat.util;

import android.content.Context;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.MainActivity;
import com.alipay.mobile.common.logging.LogCatLog;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class LeopardBizUtil {
    private static final String TAG = "LP_LeopardBizUtil";

    public static boolean isLeopardMain(Context context) {
        if (context == null) {
            LogCatLog.w(TAG, "isLeopardMain: context is null");
            return false;
        }

        LogCatLog.d(TAG, "isLeopardMain: context=" + context);
        return context instanceof MainActivity;
    }
}
