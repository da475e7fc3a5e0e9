/*
 * Base for login result handlers. Subclasses receive either a login result or an exception through
 * the two abstract methods, and inherit helpers that show or hide a loading dialog and show a
 * short centered toast for the activity given to the constructor. The dialog helpers do nothing
 * when the activity is null or finishing. The dialog's added state decides whether a show or
 * dismiss goes ahead, so repeated show calls don't stack dialogs. Dialog work goes through the
 * activity's runOnUiThread and toasts through a main-looper handler, so these helpers can be
 * called from any thread.
 */
package com.evdetra.account.manager.callback;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.cognicore.biz.service.rpc.account.result.LoginResultPB;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.component.LoadingDialog;

/**
 * The type Unify login callback.
 */
@MpaasClassInfo(ExportJarName = "api", Product = "登录", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount")
public abstract class UnifyLoginCallback {
    /**
     * The loading dialog.
     */
    LoadingDialog mLoadingDialog = null;
    /**
     * The Activity.
     */
    Activity activity = null;
    /**
     * Bound to the main looper in the constructor, so showToast posts run on the UI thread
     * whatever thread calls it.
     */
    private Handler handler;
    private static final String TAG = "UnifyLoginCallback";

    /**
     * Instantiates a new Unify login callback.
     *
     * @param activity the activity
     */
    public UnifyLoginCallback(Activity activity) {
        mLoadingDialog = new LoadingDialog();
        this.activity = activity;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Dismiss progress.
     */
    public void dismissProgress() {
        SmartAssistantUserLog.i(TAG, "dismissProgress");
        if (activity == null || activity.isFinishing()) {
            SmartAssistantUserLog.i(TAG, "dismissProgress: activity is unavailable");
            return;
        }
        // The added state is checked on the calling thread before posting, and nothing is
        // dismissed when the dialog isn't attached.
        if (!mLoadingDialog.isAdded()) {
            SmartAssistantUserLog.i(TAG, "dismissProgress: alertDialog is unavailable");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A failed dismissal is logged rather than rethrown, so it doesn't propagate on
                // the UI thread.
                try {
                    mLoadingDialog.dismiss();
                } catch (Throwable t) {
                    SmartAssistantUserLog.e(TAG, "dismissProgress error: " + t);
                }
            }
        });
    }

    /**
     * On login response.
     *
     * @param result the result
     */
    public abstract void onLoginResponse(LoginResultPB result);

    /**
     * On login error.
     *
     * @param e the e
     */
    public abstract void onLoginError(Exception e);

    /**
     * Show progress.
     *
     * @param msg the msg
     * @throws Throwable the throwable
     */
    public void showProgress(final String msg) {
        SmartAssistantUserLog.i(TAG, "showProgress: msg: " + msg);
        if (activity == null || activity.isFinishing()) {
            SmartAssistantUserLog.i(TAG, "showProgress: activity is unavailable");
            return;
        }

        // An already added dialog is left as it is; msg is only written to the log and never
        // passed to the dialog.
        if (mLoadingDialog.isAdded()) {
            SmartAssistantUserLog.i(TAG, "showProgress showed");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadingDialog.show(activity);
            }
        });
    }

    /**
     * Show toast.
     *
     * @param s the s
     */
    public void showToast(final String s) {
        handler.post(new Runnable() {
            public void run() {
                try {
                    // Failures creating or showing the toast are caught and logged inside the
                    // posted runnable.
                    Toast toast = Toast.makeText(activity, s, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } catch (Exception e) {
                    SmartAssistantUserLog.e(TAG, "showToast error :" + e);
                }
            }
        });
    }
}
