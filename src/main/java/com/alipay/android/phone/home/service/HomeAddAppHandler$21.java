/*
 * Maps the three events of an AddHomeFromPrivatePopView to the stored HomeAddCallback. Close
 * becomes onCancel, confirm becomes onSuccess and failure becomes onFail, each logged under the
 * HomeAddAppHandler tag. Close and confirm also dismiss the stored AUPopFloatDialog when there is
 * one; failure leaves it as it is. Each handler body runs unless PatchProxy reports that a
 * redirect handled the call.
 */
package com.alipay.android.phone.home.service;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.widget.AddHomeFromPrivatePopView;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.dialog.AUPopFloatDialog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.HomeAddCallback;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeAddAppHandler$21 implements AddHomeFromPrivatePopView.OnPopViewTouchListener {
    public static ChangeQuickRedirect instantRunRedirect;
    /**
     * The dialog may be null, and both button handlers check it before dismissing. The callback,
     * by contrast, is used without a check.
     */
    public final AUPopFloatDialog val$bottomDialog;
    public final HomeAddCallback val$callback;

    public HomeAddAppHandler$21(AUPopFloatDialog bottomDialog, HomeAddCallback homeAddCallback) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            // A hot patch may supply the field values instead.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{bottomDialog, homeAddCallback});
            if (code != null) {
                val$bottomDialog = (AUPopFloatDialog) code.getFieldValue(0);
                val$callback = (HomeAddCallback) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        val$bottomDialog = bottomDialog;
        val$callback = homeAddCallback;
    }

    @Override
    public void onCloseBtnClick() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "1", void.class).isSupported) {
            HomeLoggerUtils.info("HomeAddAppHandler", "showRemindAddToHomeDialog onCloseBtnClick");
            if (HomeAddAppHandler$21.this.val$bottomDialog != null) {
                HomeAddAppHandler$21.this.val$bottomDialog.dismiss();
            }
            // The callback fires after the dismiss, so the dialog is already closed when onCancel
            // runs.
            HomeAddAppHandler$21.this.val$callback.onCancel();
        }
    }

    @Override
    public void onConfirmBtnClick() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "2", void.class).isSupported) {
            HomeLoggerUtils.info("HomeAddAppHandler", "showRemindAddToHomeDialog onConfirmBtnClick");
            if (HomeAddAppHandler$21.this.val$bottomDialog != null) {
                HomeAddAppHandler$21.this.val$bottomDialog.dismiss();
            }
            // Success carries null rather than any result data.
            HomeAddAppHandler$21.this.val$callback.onSuccess(null);
        }
    }

    @Override
    public void onFailed() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "3", void.class).isSupported) {
            HomeLoggerUtils.error("HomeAddAppHandler", "showRemindAddToHomeDialog onFailed");
            // Unlike the two button handlers, failure does not dismiss the dialog; only the
            // callback is told, with null.
            HomeAddAppHandler$21.this.val$callback.onFail(null);
        }
    }
}
