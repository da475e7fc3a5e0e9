/*
 * Answers whether an app is already in my apps, off the calling thread. Unlike the add tasks, no
 * capability check is made. The mapped market app id goes straight to asynchronous fatigue control
 * with the "IS_APP_IN_MY_APPS_" tag. IsInMyAppsCallback then checks membership, or reports
 * failure.
 */
package com.alipay.android.phone.home.component.api;

import com.alipay.android.phone.home.addtohome.AddToHomeFatigue;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.AddHomeCompletion;

/**
 * 检查是否在我的应用列表中异步线程任务
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class IsInMyAppsTask implements Runnable {

    final String appId;
    final AddHomeCompletion completion;
    final AddToHomeCPServiceImpl service;

    public IsInMyAppsTask(AddToHomeCPServiceImpl service, String appId, AddHomeCompletion completion) {
        this.service = service;
        this.appId = appId;
        this.completion = completion;
    }

    @Override
    public void run() {
        String marketAppId = ToolUtils.mapMiniAppIdToMarketAppId(HomeConfig.getACRecentRelations(), this.appId);
        // run returns at once, and the completion fires later from the callback.
        AddToHomeFatigue.getInstance().passFatigueControlAsync(marketAppId, "IS_APP_IN_MY_APPS_", new IsInMyAppsCallback(this, marketAppId));
    }
}
