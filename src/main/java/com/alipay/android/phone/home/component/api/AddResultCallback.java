/*
 * Turns the fatigue-control verdict for an AddToHomeTask into a result code on that task's
 * completion. A pass reports RESULT_TRUE and a block reports RESULT_FAIL. Nothing is added here.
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
public class AddResultCallback implements AddToHomeFatigue.Completion {

    /**
     * Only the task's completion is read, and only once the verdict arrives.
     */
    private final AddToHomeTask task;

    public AddResultCallback(AddToHomeTask task) {
        this.task = task;
    }

    @Override
    public void onResult(boolean pass) {
        if (pass) {
            this.task.completion.onComplete(AddToHomeResultEnum.RESULT_TRUE.getCode());
        } else {
            this.task.completion.onComplete(AddToHomeResultEnum.RESULT_FAIL.getCode());
        }
    }
}
