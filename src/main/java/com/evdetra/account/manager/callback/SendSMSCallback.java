/*
 * Abstract callback for a verification-code send request: subclasses receive the result or a
 * failure message. The shared helpers manage a loading dialog and toasts for the given activity.
 * The two dialog helpers run their work through runOnUiThread using small runnables that read the
 * package-private dialog and activity fields, and skip it when the activity is null or finishing.
 */
package com.evdetra.account.manager.callback;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.cognicore.biz.service.rpc.account.result.IdentifyCodeResultPB;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.component.LoadingDialog;

/**
 * 验证码回调
 */

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public abstract class SendSMSCallback {

    private static final String TAG = "SendSMSCallback";

    /**
     * Package-private so the show and dismiss runnables can reach it directly.
     */
    LoadingDialog loadingDialog;

    Activity activity;

    private Handler handler;

    public SendSMSCallback(Activity activity) {
        loadingDialog = new LoadingDialog();
        this.activity = activity;
        // Uses the main looper so toasts posted from any thread run on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    public abstract void onSendResponse(IdentifyCodeResultPB result);

    public abstract void onSendFailed(String msg);

    /**
     * 在UI线程关闭等待框
     */
    public void dismissProgress() {
        SmartAssistantUserLog.i(TAG, "dismissProgress");
        if (this.activity != null && !this.activity.isFinishing()) {
            // Nothing is dismissed while the dialog reports it is not added.
            if (!loadingDialog.isAdded()) {
                SmartAssistantUserLog.i(TAG, "dismissProgress: alertDialog is unavailable");
                return;
            }
            activity.runOnUiThread(new ProgressDismissRunnable(this));
            return;
        }
        SmartAssistantUserLog.i(TAG, "dismissProgress: activity is unavailable");
    }

    /**
     * 先关闭已有的等待框，再在UI线程显示等待框
     */
    public void showProgress(String msg) {
        SmartAssistantUserLog.i(TAG, "showProgress: msg: " + msg);
        if (this.activity != null && !this.activity.isFinishing()) {
            // The dismiss is queued before the show, so on the UI thread any open dialog closes
            // first.
            dismissProgress();
            activity.runOnUiThread(new ProgressShowRunnable(this));
            return;
        }
        SmartAssistantUserLog.i(TAG, "showProgress: activity is unavailable");
    }

    /**
     * 在主线程中居中显示Toast
     */
    public void showToast(String msg) {
        handler.post(new ToastRunnable(this,msg));
    }
}
