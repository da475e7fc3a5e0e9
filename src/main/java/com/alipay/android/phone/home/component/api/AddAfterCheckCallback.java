package com.alipay.android.phone.home.component.api;

import com.alipay.android.phone.home.addtohome.AddToHomeFatigue;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.AddToHomeResultEnum;

/**
 * 疲劳点控制通过后添加到我的应用的结果回调
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddAfterCheckCallback implements AddToHomeFatigue.Completion {

    /**
     * This is the market app id mapped by the task, not the raw id.
     */
    private final String appId;
    private final CheckAndAddTask task;

    public AddAfterCheckCallback(CheckAndAddTask task, String appId) {
        this.task = task;
        this.appId = appId;
    }

    @Override
    public void onResult(boolean pass) {
        if (pass) {
            // A pass only permits the add. The completion is handed on, so the add
            // reports the outcome, called with the "api" tag.
            this.task.service.addAppIdByStartActivityInternal(this.appId,
                    true, this.task.completion, "api");

        } else {
            this.task.completion.onComplete(AddToHomeResultEnum.RESULT_FAIL.getCode());
        }
    }
}
