/*
 * Runnable that asks the head data processor to clear one dynamic notification by id, passing null
 * as the second argument.
 */
package com.alipay.android.phone.home.data;

import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 通知清除任务
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class NotiClearTask implements Runnable {

    private final String notiId;
    private final HomeActionReceiver homeActionReceiver;

    public NotiClearTask(HomeActionReceiver homeActionReceiver, String notiId) {
        this.homeActionReceiver = homeActionReceiver;
        this.notiId = notiId;
    }

    @Override
    public void run() {
        // When the hrtClearDynamicNotiRB switch is on, the task returns at once and nothing is
        // cleared.
        if (HomeConfig.hrtClearDynamicNotiRB()) {
            return;
        }
        homeActionReceiver.headDataProcessor.clearDynamicNoti(notiId, null);
    }

}
