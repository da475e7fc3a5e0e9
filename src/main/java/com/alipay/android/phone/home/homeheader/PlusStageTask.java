/*
 * Runnable queued by PlusStagePreLoader that asks the app-manage service for the display check of
 * the home menu's stage.
 */
package com.alipay.android.phone.home.homeheader;

import com.alipay.android.phone.home.titlebar.menu.HomeMenuGeneratorV2;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.service.AppManageService;

/**
 * 异步获取 stage 展示数据
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class PlusStageTask implements Runnable {

    public final AppManageService service;
    public PlusStageTask(PlusStagePreLoader loader, AppManageService service) {
        this.service = service;
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        String stageCode = HomeMenuGeneratorV2.STAGE_NAME;
        HomeLoggerUtils.debug("PlusStagePreLoader", "preparePlusStageData, stageCode: " + stageCode);
        // The returned value is not read here, so this task only triggers the service call and
        // logs the stage code.
        service.getStagesCheckDisplay(stageCode, true);
    }

}
