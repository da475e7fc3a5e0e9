/*
 * Records which user the splash logic treats as current. A login broadcast saves the id from
 * TLCommonUtils through SplashHelper.saveCurrentUserId2DefaultSP, and every other intent saves
 * null instead.
 */
package com.alipay.android.splash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;

import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.tablauncher.biz.BizConfig;
import com.alipay.mobile.tablauncher.util.TLCommonUtils;

/**
 * 用户登录广播
 */
@Keep
@MpaasClassInfo(BundleName="android-phone-businesscommon-tablauncher",ExportJarName="unknown", Level="product", Product = "Native框架")
public class SplashBroadcastReceiver extends BroadcastReceiver{
	
	private Context context;
    private String TAG = "TL_SplashBroadcastReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		LogCatLog.i(TAG, "onReceive: intent=" + intent);
		// The context is stored, but onReceive does not read it again.
		this.context = context;

		// A null intent or null action falls through to the clearing call below.
		if (intent != null && intent.getAction() != null
                && intent.getAction().equals("com.alipay.security.login")) {
            SplashHelper.saveCurrentUserId2DefaultSP(TLCommonUtils.getUserId());

            if (BizConfig.isUseNewSplash()) {}
            return;
        }

        SplashHelper.saveCurrentUserId2DefaultSP(null);
	}
}
