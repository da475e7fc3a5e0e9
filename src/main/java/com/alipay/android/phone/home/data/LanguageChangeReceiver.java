/*
 * Broadcast receiver that, on a language switch, optionally marks the home grid cache as updated,
 * tells the head data callback, refreshes ads, and clears RPC timing and refreshes the header when
 * the corner switch is on.
 */
package com.alipay.android.phone.home.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alipay.android.phone.home.animation.AdCornerManager;
import com.alipay.android.phone.home.animation.ItemAnimationManager;
import com.alipay.android.phone.home.cache.HomeGridCacheUtil;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 语言切换广播接收器
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class LanguageChangeReceiver extends BroadcastReceiver {

    private final HeadDataProcessor headDataProcessor;

    public LanguageChangeReceiver(HeadDataProcessor headDataProcessor) {
        this.headDataProcessor = headDataProcessor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is only logged, and no cache, ad or header refresh happens.
        if (intent == null) {
            HomeLoggerUtils.debug("HeadDataProcessor", "intent 为 空");
            return;
        }
        HomeLoggerUtils.debug("HeadDataProcessor", "语言切换");
        // Setting the flag is gated by config, so by default the grid cache is left as it is.
        if (HomeConfig.shouldClearCacheOnLanguageChange()) {
            HomeGridCacheUtil.getInstance().setCacheUpdated(true);
        }
        if (headDataProcessor.getHeadDataCallback() != null) {
            headDataProcessor.getHeadDataCallback().onLanguageChanged();
        }
        headDataProcessor.refreshAds();
        // The RPC request time is cleared before refreshHeader.
        if (AdCornerManager.getInstance().isCornerSwitchEnable()) {
            ItemAnimationManager.getInstance().clearRpcRequestTime();
            headDataProcessor.refreshHeader();
        }
    }

}
