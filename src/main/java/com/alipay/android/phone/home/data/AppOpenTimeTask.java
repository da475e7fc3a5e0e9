/*
 * Stamps the current server time as the last-open time of one app in the app suggestion cache,
 * then writes that cache back. When click-based fatigue control is switched on, it also records
 * the app id with the item animation manager.
 */
package com.alipay.android.phone.home.data;

import com.alipay.android.phone.home.animation.ItemAnimationManager;
import com.alipay.android.phone.home.data.model.HRecommendAppV2Info;
import com.alipay.android.phone.home.homeheader.AppSuggestionManager;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * 记录应用最近打开时间
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AppOpenTimeTask implements Runnable {
    private final String appId;

    public AppOpenTimeTask(HomeActionReceiver homeActionReceiver, String appId) {
        this.appId = appId;
    }

    @Override
    public void run() {
        String key = appId;
        Map<String, HRecommendAppV2Info> map = AppSuggestionManager.getAppSugCache();
        // Only an app already in the cache gets a timestamp; an unknown id does not add a new
        // entry, and a null cache is skipped.
        if (map != null && map.containsKey(key)) {
            map.get(key).setLastOpenTime(ToolUtils.getServerTime());
            // The changed map is handed back to cacheAppSuggestions only after an update, so
            // nothing is written when no entry changed.
            AppSuggestionManager.cacheAppSuggestions(map);
        }
        if (HomeConfig.homeDynamicFatigueControlByClick()) {
            ItemAnimationManager.getInstance().addOpenAppIdWithInRequest(appId);
        }

    }
}
