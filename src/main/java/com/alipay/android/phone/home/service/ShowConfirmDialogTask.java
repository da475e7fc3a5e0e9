/*
 * Builds and shows the remove-from-home confirmation dialog on the main thread, with the app's
 * display name in its message. It attaches the confirm, cancel and dismiss listeners, and each one
 * holds this task so it can reach the target id, context and callback kept by RemoveAppLookupTask.
 * After showing the dialog it records exposure of both buttons and registers the two button views
 * with UEPLogger.
 */
package com.alipay.android.phone.home.service;

import com.alipay.android.phone.home.util.AlipayHomeConstants;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.android.phone.home.util.UEPLogger;
import com.alipay.mobile.antui.dialog.AUNoticeDialog;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
class ShowConfirmDialogTask implements Runnable {
    final RemoveAppLookupTask outer;
    private final App app;

    ShowConfirmDialogTask(RemoveAppLookupTask removeAppLookupTask, App app) {
        this.outer = removeAppLookupTask;
        this.app = app;
    }

    @Override
    public void run() {
        // The name is taken for the index-page stage; a missing app gives an empty name, so the
        // format call still has an argument.
        String appName = this.app != null ? this.app.getName(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE) : "";
        String messageDesc = "";
        // If resolving or formatting the message throws, the error is logged and the dialog still
        // opens, with an empty message.
        try {
            messageDesc = String.format(HomeLanguageUtils.LanguageResolver.resolver.getString(this.outer.context, 856162450), appName);
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().error("HomeRemoveAppHandlerTAG", th);
        }
        // Empty title; the two other resolved strings become the dialog's button labels, in the
        // order that AUNoticeDialog expects.
        AUNoticeDialog noticeDialog = new AUNoticeDialog(this.outer.context, "", messageDesc, HomeLanguageUtils.LanguageResolver.resolver.getString(this.outer.context, 856162449), HomeLanguageUtils.LanguageResolver.resolver.getString(this.outer.context, 856162448), false);
        noticeDialog.setPositiveListener(new ConfirmClickListener(this));
        noticeDialog.setNegativeListener(new CancelClickListener(this));
        // Without this listener, any close other than the confirm button, such as the back key,
        // would never reach the callback's onCancel.
        noticeDialog.setOnDismissListener(new DismissListener(this));
        noticeDialog.setPositiveButtonToNormal();
        noticeDialog.show();
        // Both exposure events are logged right after show(), once for each dialog shown.
        SpmLogUtil.removeAppFromHomeConfirmExpose(this.outer.targetAppId);
        SpmLogUtil.removeAppFromHomeCancelExpose(this.outer.targetAppId);
        UEPLogger.removeAppFromHomeCancel(noticeDialog.getCancelBtn(), this.outer.targetAppId);
        UEPLogger.removeAppFromHomeConfirm(noticeDialog.getEnsureBtn(), this.outer.targetAppId);
    }
}
