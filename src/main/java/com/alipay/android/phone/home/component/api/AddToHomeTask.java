/*
 * Answers whether an app may be added to my apps, without adding it, off the calling thread. The
 * mapped market app id must first pass canCallAddToHomeInternal. It then goes to asynchronous
 * fatigue control with the "ADD_" tag, and AddResultCallback reports the verdict. The fields are
 * package-private so that the callback can reach the completion.
 */
package com.alipay.android.phone.home.component.api;

import com.alipay.android.phone.home.addtohome.AddToHomeFatigue;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.AddHomeCompletion;
import com.alipay.mobile.openplatform.biz.AddToHomeResultEnum;

/**
 * 检查能否添加到我的应用的异步线程任务
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddToHomeTask implements Runnable {

    final String appId;
    final AddHomeCompletion completion;
    final AddToHomeCPServiceImpl service;

    public AddToHomeTask(AddToHomeCPServiceImpl service, String appId, AddHomeCompletion completion) {
        this.service = service;
        this.appId = appId;
        this.completion = completion;
    }

    @Override
    public void run() {
        String marketAppId = ToolUtils.mapMiniAppIdToMarketAppId(HomeConfig.getACRecentRelations(), this.appId);
        boolean canCallAddToHome = this.service.canCallAddToHomeInternal(marketAppId);
        // When the capability check refuses, the code is RESULT_FALSE. This differs from
        // RESULT_FAIL, which AddResultCallback sends when fatigue control blocks.
        if (!canCallAddToHome) {
            this.completion.onComplete(AddToHomeResultEnum.RESULT_FALSE.getCode());
            return;
        }
        // The completion can fire after run has returned, on whatever thread fatigue control uses.
        AddToHomeFatigue.getInstance().passFatigueControlAsync(marketAppId, "ADD_", new AddResultCallback(this));
    }
}
