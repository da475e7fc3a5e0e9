/*
 * Manages one progress dialog per helper instance for a host activity. showProgressDialog first
 * posts a dismissal of the current dialog and then posts a ProgressHelper$1 that builds the new
 * one, both through runOnUiThread, so the dismissal runs before the show. The runnables write and
 * clear the shared progressDialog field on the UI thread, while dismissProgressDialogOnDestroy
 * dismisses it directly on the caller's thread. Each public method first offers the call to the
 * patch redirect and skips its own body when the proxy reports it handled.
 */
package com.ali.user.mobile.universalguide.ui;

import android.app.Activity;
import android.content.DialogInterface;

import com.ali.user.mobile.base.util.ADUniversalGuideLog;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.commonui.widget.APGenericProgressDialog;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * progress dialog helper.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-ADDisplayFoundation", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-ADDisplayFoundation")
public class ProgressHelper {

    public static final String TAG = "ProgressHelper";

    // Hot-patch redirect; when set, methods may be replaced by a patch.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned a dialog only by ProgressHelper$1 on the UI thread, and set to null by
     * ProgressHelper$2, the failure paths or dismissProgressDialogOnDestroy; null means no dialog
     * is tracked.
     */
    public APGenericProgressDialog progressDialog;

    public ProgressHelper() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Show progress dialog with default params: not cancelable, with progress bar.
     *
     * @param activity host activity
     * @param message  dialog message
     */
    public void showProgressDialog(Activity activity, String message) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The layout is the arguments, then their types, then the return type: [activity,
            // message, Activity.class, String.class, void.class].
            Object[] os = new Object[5];
            os[0] = activity;
            os[2] = Activity.class;
            os[1] = message;
            os[3] = String.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "5").isSupported) {
                return;
            }
        }
        // The defaults are cancel false, no listener and a visible progress bar; note that the
        // five-argument overload takes cancel before showProgressBar.
        showProgressDialog(activity, message, false, null, true);
    }

    /**
     * Show progress dialog.
     *
     * @param activity        host activity
     * @param message         dialog message
     * @param cancel          whether the dialog is cancelable
     * @param listener        cancel listener
     * @param showProgressBar whether the progress bar is visible
     */
    public void showProgressDialog(Activity activity, String message, boolean cancel, DialogInterface.OnCancelListener listener, boolean showProgressBar) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[11];
            os[0] = activity;
            os[5] = Activity.class;
            os[1] = message;
            os[6] = String.class;
            os[2] = cancel;
            os[7] = boolean.class;
            os[3] = listener;
            os[8] = DialogInterface.OnCancelListener.class;
            os[4] = showProgressBar;
            os[9] = boolean.class;
            os[10] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "6").isSupported) {
                return;
            }
        }
        try {
            ADUniversalGuideLog.i(TAG, "showProgressDialog");
            // Both runnables go through runOnUiThread on the same activity. Off the UI thread they
            // are queued in posting order, and on it each runs at once, so either way the old
            // dialog is dismissed before the new one is created.
            dismissProgressDialog(activity);
            // A null or finishing activity gets neither a dismissal (checked inside
            // dismissProgressDialog) nor a new dialog; the call only logs.
            if (activity != null && !activity.isFinishing()) {
                ProgressHelper$1 runnable = new ProgressHelper$1(this, activity, message, showProgressBar, cancel, listener);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                activity.runOnUiThread(runnable);
            }
        } catch (Exception e) {
            ADUniversalGuideLog.e(TAG, "ProgressHelper.showProgressDialog()", e);
            progressDialog = null;
        }
    }

    /**
     * Dismiss dialog on the UI thread.
     *
     * @param activity host activity
     */
    public void dismissProgressDialog(Activity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(activity, this, redirect, "3", Activity.class, void.class).isSupported) {
            return;
        }
        try {
            ADUniversalGuideLog.i(TAG, "dismissProgressDialog");
            // Skipped for a null or finishing activity, and then the reference stays set;
            // dismissProgressDialogOnDestroy has no such check.
            if (activity != null && !activity.isFinishing()) {
                ProgressHelper$2 runnable = new ProgressHelper$2(this, activity);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                activity.runOnUiThread(runnable);
            }
        } catch (Throwable e) {
            ADUniversalGuideLog.e(TAG, "ProgressHelper.dismissProgressDialog()", e);
        }
    }

    /**
     * Dismiss dialog directly on the calling thread.
     */
    public void dismissProgressDialogOnDestroy() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
            return;
        }
        try {
            ADUniversalGuideLog.i(TAG, "dismissProgressDialog");
            // Runs on the caller's thread without the activity check, so it can clear a dialog
            // that ProgressHelper$2 skipped because the activity was finishing; a dialog that is
            // not showing stays referenced.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Throwable e) {
            ADUniversalGuideLog.e(TAG, "ProgressHelper.dismissProgressDialog()", e);
        }
    }
}
