/*
 * Runs whenever the remove confirmation dialog closes. It uses the shared static flag in
 * HomeRemoveAppHandler to tell a confirm-button close apart from any other close.
 */
package com.alipay.android.phone.home.service;

import android.content.DialogInterface;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
class DismissListener implements DialogInterface.OnDismissListener {
    private final ShowConfirmDialogTask outer;

    DismissListener(ShowConfirmDialogTask showConfirmDialogTask) {
        this.outer = showConfirmDialogTask;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A dismissal that did not come from the confirm button counts as a cancel
        if (this.outer.outer.homeAddCallback != null && !HomeRemoveAppHandler.mIsFromClick) {
            this.outer.outer.homeAddCallback.onCancel();
        }
        // Cleared on every dismissal, so the next dialog starts with the flag unset whichever way
        // this one ended.
        HomeRemoveAppHandler.mIsFromClick = false;
    }
}
