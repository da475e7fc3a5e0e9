/*
 * Checks, off the calling thread, whether an app may be added to my apps, and reports through an
 * integer-coded AddToHomeCallback. The app id is first mapped to its market app id using the
 * recent relations from HomeConfig. DynamicResUtil then gives a code. If the code is not zero, it
 * ends the task. If it is zero, fatigue control is asked and is given the caller's callback
 * directly.
 */
package com.alipay.android.phone.home.component.api;

import com.alipay.android.phone.home.addtohome.AddToHomeFatigue;
import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.utils.AddToHomeCallback;

/**
 * 添加到我的应用的异步线程任务
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddToHomeCallbackTask implements Runnable {

    private final String appId;
    private final AddToHomeCallback callback;
    private final AddToHomeCPServiceImpl service;

    public AddToHomeCallbackTask(AddToHomeCPServiceImpl service, String appId, AddToHomeCallback callback) {
        this.service = service;
        this.appId = appId;
        this.callback = callback;
    }

    @Override
    public void run() {
        String marketAppId = ToolUtils.mapMiniAppIdToMarketAppId(HomeConfig.getACRecentRelations(), this.appId);
        int canCallAddToHome = DynamicResUtil.canCallAddToHome(this.service, marketAppId, "addToApps");
        // A zero code lets the request go on to fatigue control. Any other code is handed to the
        // callback unchanged, and fatigue control is skipped.
        if (canCallAddToHome != 0) {
            this.callback.onCallback(canCallAddToHome);
            return;
        }
        // No wrapper is made here, so fatigue control alone delivers the outcome of this path.
        AddToHomeFatigue.getInstance().passFatigueControlCallback(marketAppId, this.callback);
    }
}
