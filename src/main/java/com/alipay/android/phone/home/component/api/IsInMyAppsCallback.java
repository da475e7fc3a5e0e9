/*
 * Reports, after fatigue control, whether an app is in my apps. When control passes, the service's
 * membership check picks RESULT_TRUE or RESULT_FALSE. When it is blocked, the result is
 * RESULT_FAIL and the membership check is never made.
 */
package com.alipay.android.phone.home.component.api;

import com.alipay.android.phone.home.addtohome.AddToHomeFatigue;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.AddToHomeResultEnum;

/**
 * 请求疲劳点控制结果回调
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class IsInMyAppsCallback implements AddToHomeFatigue.Completion {

    private final IsInMyAppsTask task;
    /**
     * This is the mapped market app id from IsInMyAppsTask.
     */
    private final String appId;

    public IsInMyAppsCallback(IsInMyAppsTask task, String appId) {
        this.task = task;
        this.appId = appId;
    }

    @Override
    public void onResult(boolean pass) {
        if (pass) {
            // The membership check runs on whichever thread delivers the verdict.
            if (this.task.service.isAppInMyAppsInternal(this.appId)) {
                this.task.completion.onComplete(AddToHomeResultEnum.RESULT_TRUE.getCode());
            } else {
                this.task.completion.onComplete(AddToHomeResultEnum.RESULT_FALSE.getCode());
            }
        } else {
            this.task.completion.onComplete(AddToHomeResultEnum.RESULT_FAIL.getCode());
        }
    }
}
