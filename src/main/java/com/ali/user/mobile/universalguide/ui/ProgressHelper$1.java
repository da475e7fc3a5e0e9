/*
 * Builds and shows a progress dialog for ProgressHelper, as a Runnable that the helper posts with
 * Activity.runOnUiThread. The constructor captures the helper and the dialog options. Both run and
 * __run_stub end in showDialog, unless the patch redirect or the proxy route in run takes over.
 * The new dialog is stored in the helper's progressDialog field, which ProgressHelper$2 and
 * dismissProgressDialogOnDestroy later read and clear.
 */
package com.ali.user.mobile.universalguide.ui;

import android.app.Activity;
import android.content.DialogInterface;

import com.ali.user.mobile.base.util.ADUniversalGuideLog;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.commonui.widget.APGenericProgressDialog;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Creates and shows the progress dialog on the UI thread.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-ADDisplayFoundation", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-ADDisplayFoundation")
public class ProgressHelper$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Helper whose progressDialog field receives the created dialog, so that later dismiss calls
     * can find it.
     */
    public final ProgressHelper progressHelper;
    public final Activity activity;
    public final String message;
    public final boolean showProgressBar;
    public final boolean cancelable;
    public final DialogInterface.OnCancelListener cancelListener;

    public ProgressHelper$1(ProgressHelper helper, Activity activity, String message, boolean showProgressBar, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The argument array follows the parameter order, but the field indices read below use
            // another order: index 2 is the listener, 3 cancelable, 4 message and 5
            // showProgressBar. Both orders must stay in step if the fields change.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{helper, activity, message, Boolean.valueOf(showProgressBar), Boolean.valueOf(cancelable), cancelListener});
            if (code != null) {
                this.progressHelper = (ProgressHelper) code.getFieldValue(0);
                this.activity = (Activity) code.getFieldValue(1);
                this.cancelListener = (DialogInterface.OnCancelListener) code.getFieldValue(2);
                this.cancelable = (Boolean) code.getFieldValue(3);
                this.message = (String) code.getFieldValue(4);
                this.showProgressBar = (Boolean) code.getFieldValue(5);
                code.afterSuper(this);
                return;
            }
        }
        this.progressHelper = helper;
        this.activity = activity;
        this.message = message;
        this.showProgressBar = showProgressBar;
        this.cancelable = cancelable;
        this.cancelListener = cancelListener;
    }

    private void showDialog() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        try {
            // Checked again because the runnable may run later on the UI thread, after the
            // activity has begun finishing since it was posted.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Overwrites any earlier reference without dismissing it; showProgressDialog posts a
            // dismissal ahead of this runnable.
            progressHelper.progressDialog = new APGenericProgressDialog(activity);
            progressHelper.progressDialog.setMessage(message);
            progressHelper.progressDialog.setProgressVisiable(showProgressBar);
            progressHelper.progressDialog.setCancelable(cancelable);
            // No background dimming
            progressHelper.progressDialog.getWindow().setDimAmount(0);
            progressHelper.progressDialog.setOnCancelListener(cancelListener);
            // Even when cancelable is true, a touch outside the dialog does not cancel it, so the
            // cancel listener fires only through other cancel paths such as the back key.
            progressHelper.progressDialog.setCanceledOnTouchOutside(false);

            // The dialog is passed to the proxy entry instead of calling show on it directly.
            DexAOPEntry.android_app_Dialog_show_proxy(progressHelper.progressDialog);
        } catch (Exception e) {
            ADUniversalGuideLog.e("ProgressHelper", "ProgressHelper.showProgressDialog()", e);
            // Clears the field so a dialog that failed during setup does not stay referenced by
            // the helper.
            progressHelper.progressDialog = null;
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        showDialog();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Only this exact class, not a subclass, and only with bit 2 of the flag set, is routed
        // through the run proxy; otherwise the dialog is shown directly.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ProgressHelper$1.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(ProgressHelper$1.class, this);
            return;
        }
        showDialog();
    }
}
