/*
 * Popup dialog callback that reports the stored tab name to the UI controller's pageCallback
 * through operateClickScanTab, both when the popup shows and when it is cancelled. Nothing happens
 * if pageCallback is null when the event arrives.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.EmeraldEyesUiController;
import com.alipay.android.phone.lens.emerald.widgets.popup.EmeraldEyesPopupDialogCallback;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class ScanTabPopupCallback extends EmeraldEyesPopupDialogCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed unchanged to operateClickScanTab; the constructor does not check it for null.
     */
    public final String tabName;
    public final EmeraldEyesUiController uiController;

    public ScanTabPopupCallback(EmeraldEyesUiController emeraldEyesUiController, String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The patch path fills the final fields from ConstructorCode slot 0 for tabName and
            // slot 1 for uiController.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{emeraldEyesUiController, str});
            if (code != null) {
                this.tabName = (String) code.getFieldValue(0);
                this.uiController = (EmeraldEyesUiController) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.uiController = emeraldEyesUiController;
        this.tabName = str;
    }

    @Override // com.alipay.android.phone.lens.emerald.widgets.popup.EmeraldEyesPopupDialogCallback
    public void onShow() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // Showing the popup is reported with the same call a tab click would make.
        if (this.uiController.pageCallback != null) {
            this.uiController.pageCallback.operateClickScanTab(this.tabName);
        }
    }

    @Override // com.alipay.android.phone.lens.emerald.widgets.popup.EmeraldEyesPopupDialogCallback
    public void onCancel() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Cancelling makes the identical call with the same tab name, so pageCallback cannot tell
        // cancel from show.
        if (this.uiController.pageCallback != null) {
            this.uiController.pageCallback.operateClickScanTab(this.tabName);
        }
    }
}
