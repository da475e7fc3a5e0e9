/*
 * Handles the cancel button of the remove-from-home confirmation dialog. It logs the tap and
 * records a cancel click event for the target app id. If the caller supplied a callback, it tells
 * that callback the removal was cancelled.
 */
package com.alipay.android.phone.home.service;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.mobile.antui.dialog.AUNoticeDialog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.HomeAddCallback;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
class CancelClickListener implements AUNoticeDialog.OnClickNegativeListener {
    private final ShowConfirmDialogTask outer;

    CancelClickListener(ShowConfirmDialogTask showConfirmDialogTask) {
        this.outer = showConfirmDialogTask;
    }

    @Override
    public void onClick() {
        HomeLoggerUtils.debug("HomeRemoveAppHandlerTAG", "removeFromHomeInner, click cancel");
        // The app id and the callback are held by the RemoveAppLookupTask that started the flow,
        // so they are read through ShowConfirmDialogTask's outer reference.
        SpmLogUtil.removeAppFromHomeCancelClick(this.outer.outer.targetAppId);
        HomeAddCallback homeAddCallback = this.outer.outer.homeAddCallback;
        if (homeAddCallback != null) {
            homeAddCallback.onCancel();
        }
    }
}
