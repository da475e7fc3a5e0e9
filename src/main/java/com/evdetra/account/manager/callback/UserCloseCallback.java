/*
 * Base class for callbacks that owns a loading dialog and a handler on the main looper, which it
 * uses to show progress and toasts. Subclasses report results through onCloseFailed and
 * onCloseSuccess. showProgress and dismissProgress first check that the activity exists and is not
 * finishing, and whether the dialog is already added. They then hand the work to
 * ShowProgressRunnable or DismissProgressRunnable on the activity's UI thread. showToast skips
 * these checks and posts through the handler.
 */
package com.evdetra.account.manager.callback;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.component.LoadingDialog;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public abstract class UserCloseCallback {
    private static final String TAG = "UnifyLoginCallback";
    LoadingDialog mLoadingDialog;
    Activity activity;
    private Handler handler;
    @SuppressWarnings("WeakerAccess")
    public UserCloseCallback(Activity activity) {
        mLoadingDialog = new LoadingDialog();
        this.activity = activity;
        // The handler is bound to the main looper, so the toast built in showToast runs on the
        // main thread whichever thread calls it.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 关闭失败时回调
     */
    @SuppressWarnings("unused")
    public abstract void onCloseFailed(String review_tip);

    /**
     * 关闭成功时回调
     */
    @SuppressWarnings("unused")
    public abstract void onCloseSuccess();


    @SuppressWarnings("WeakerAccess")
    public void dismissProgress() {
        SmartAssistantUserLog.i(TAG,"dismissProgress");
        if (activity == null || activity.isFinishing()) {
            SmartAssistantUserLog.i(TAG,"dismissProgress: activity is unavailable");
            return;
        }
        if(!mLoadingDialog.isAdded()){
            SmartAssistantUserLog.i(TAG,"dismissProgress: alertDialog is unavailable");
            return;
        }

        activity.runOnUiThread(new DismissProgressRunnable(this));
    }

    public void showProgress(String msg) {
        SmartAssistantUserLog.i(TAG,"showProgress: msg: "+msg);

        if (activity == null || activity.isFinishing()) {
            SmartAssistantUserLog.i(TAG,"showProgress: activity is unavailable");
            return;
        }

        // This isAdded check makes repeated showProgress calls no-ops while the dialog is added,
        // and the matching check in dismissProgress skips dismissal when the dialog is not added.
        if(mLoadingDialog.isAdded()){
            SmartAssistantUserLog.i(TAG,"showProgress: isAdded");
            return;
        }
        activity.runOnUiThread(new ShowProgressRunnable(this));
    }

    public void showToast(String msg) {
        handler.post(new ShowToastRunnable(this,msg));
    }
}
