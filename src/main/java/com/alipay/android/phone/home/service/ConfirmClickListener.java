/*
 * Handles the confirm button of the remove-from-home dialog. It logs the tap and records a confirm
 * click event for the target app id. It then hands the actual removal to RemoveConfirmTask on the
 * task scheduler.
 */
package com.alipay.android.phone.home.service;

import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.mobile.antui.dialog.AUNoticeDialog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
class ConfirmClickListener implements AUNoticeDialog.OnClickPositiveListener {
    final ShowConfirmDialogTask outer;

    ConfirmClickListener(ShowConfirmDialogTask showConfirmDialogTask) {
        this.outer = showConfirmDialogTask;
    }

    @Override
    public void onClick() {
        HomeLoggerUtils.debug("HomeRemoveAppHandlerTAG", "click remove");
        // Raised before the dialog is dismissed, so DismissListener sees a confirm-button close
        // and does not report a cancel; DismissListener clears the flag again.
        HomeRemoveAppHandler.mIsFromClick = true;
        SpmLogUtil.removeAppFromHomeConfirmClick(this.outer.outer.targetAppId);
        TaskScheduleService.ScheduleType urgent = TaskScheduleService.ScheduleType.URGENT;
        // The removal runs as an urgent scheduled task rather than inside the click handler, and
        // RemoveConfirmTask reports the result back through the main handler.
        HomeLogReplayHelper.executeScheduled(urgent, new RemoveConfirmTask(this));
    }
}
