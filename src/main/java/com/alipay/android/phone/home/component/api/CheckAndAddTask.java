/*
 * Checks whether an app may be added to my apps and, if so, adds it, off the calling thread. The
 * id is mapped to its market app id and must pass canCallAddToHomeInternal. It then goes through
 * asynchronous fatigue control with the "ADD_" tag. AddAfterCheckCallback carries out the add on a
 * pass. The caller gets one of three results: RESULT_FALSE when the check refuses, RESULT_FAIL
 * when fatigue blocks, or whatever the add itself reports.
 */
package com.alipay.android.phone.home.component.api;

import com.alipay.android.phone.home.addtohome.AddToHomeFatigue;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.AddHomeCompletion;
import com.alipay.mobile.openplatform.biz.AddToHomeResultEnum;

/**
 * 添加到我的应用的异步线程任务
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class CheckAndAddTask implements Runnable {

    /**
     * This matches the service's tag, so these logs appear with the service's own.
     */
    private static final String TAG = "AddToHomeCPServiceImpl";

    final String appId;
    final AddHomeCompletion completion;
    final AddToHomeCPServiceImpl service;

    public CheckAndAddTask(AddToHomeCPServiceImpl service, String appId, AddHomeCompletion completion) {
        this.service = service;
        this.appId = appId;
        this.completion = completion;
    }

    @Override
    public void run() {
        String marketAppId = ToolUtils.mapMiniAppIdToMarketAppId(HomeConfig.getACRecentRelations(), this.appId);
        boolean canCallAddToHome = this.service.canCallAddToHomeInternal(marketAppId);
        HomeLoggerUtils.debug(TAG, "callAddToHome, appId: " + marketAppId + ", canCallAddToHome: " + canCallAddToHome);
        if (!canCallAddToHome) {
            this.completion.onComplete(AddToHomeResultEnum.RESULT_FALSE.getCode());
            return;
        }
        // The callback is given the mapped marketAppId, not this.appId, so the later add uses the
        // market id.
        AddToHomeFatigue.getInstance().passFatigueControlAsync(marketAppId, "ADD_", new AddAfterCheckCallback(this, marketAppId));
    }
}
