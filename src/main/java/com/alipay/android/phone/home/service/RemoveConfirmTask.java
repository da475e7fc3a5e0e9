/*
 * Performs the confirmed removal on the scheduler, then posts the current list of home apps back
 * to the main thread, where the callback receives it.
 */
package com.alipay.android.phone.home.service;

import com.alipay.android.phone.home.util.AppManagerUtils;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
class RemoveConfirmTask implements Runnable {
    final ConfirmClickListener outer;

    RemoveConfirmTask(ConfirmClickListener confirmClickListener) {
        this.outer = confirmClickListener;
    }

    @Override
    public void run() {
        // The removal call sits inside the log message; its boolean result is only logged and does
        // not change what happens next.
        HomeLoggerUtils.debug("HomeRemoveAppHandlerTAG", "removeFromHomeInner, click remove, result :" + HomeRemoveAppHandler.removeAppFromHome(this.outer.outer.outer.targetAppId));
        // The list is read from the stage after the removal, so after a successful removal it no
        // longer holds the target id; it is sent even when the removal failed.
        HomeRemoveAppHandler.mHandler.post(new RefreshMyAppsTask(this, ToolUtils.convertToStrings(AppManagerUtils.getMyAppsFromStage())));
    }
}
