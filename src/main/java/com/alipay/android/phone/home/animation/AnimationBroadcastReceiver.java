/*
 * Listens for the security login broadcast and, only when it reports an account switch, clears
 * ItemAnimationManager's in-memory cache.
 */
package com.alipay.android.phone.home.animation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 通知发生变化的广播接收者
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", Product = ":android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product")
public class AnimationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent == null) {
            HomeLoggerUtils.debug("AnimationBroadcastReceiver", "onReceive intent 为 空");
            return;
        }
        String action = intent.getAction();

        // Any other action is ignored.
        if (TextUtils.equals(action, "com.alipay.security.login")) {
            // A missing extra defaults to false, so an ordinary login without a switch keeps the
            // cache.
            boolean switchaccount = intent.getBooleanExtra("switchaccount", false);

            if (switchaccount) {
                HomeLoggerUtils.debug("AnimationBroadcastReceiver", "SECURITY_LOGIN");
                // This drops in-memory animation state built up under the previous account, so it
                // is not reused for the new one.
                ItemAnimationManager.getInstance().clearMemoryCache();
            }
        }
    }
}
