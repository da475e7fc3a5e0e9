/*
 * Base class for handling a query for H5 auth info. Subclasses implement the response and failure
 * hooks, and the helper methods drive one LoadingDialog and toasts. showProgress and
 * dismissProgress only post ShowProgressRunnable or DismissProgressRunnable to the UI thread.
 * Those runnables read the package-private activity and mLoadingDialog fields directly.
 */
package com.evdetra.account.manager.callback;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.cognicore.biz.service.rpc.account.result.AlipayH5AuthInfoQueryResultPB;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.component.LoadingDialog;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public abstract class QueryAuthUrlCallback {
    private static final String TAG = "QueryAuthUrlCallback";
    Activity activity;
    private Handler handler;
    LoadingDialog mLoadingDialog;

    public QueryAuthUrlCallback(Activity activity) {
        // The dialog is created once per callback, so show and dismiss act on the same instance.
        mLoadingDialog = new LoadingDialog();
        this.activity = activity;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public abstract void onQueryResponse(AlipayH5AuthInfoQueryResultPB result);

    public abstract void onQueryFailed(String errorMsg);

    public void dismissProgress() {
        SmartAssistantUserLog.i(TAG, "dismissProgress");
        // Nothing is done when there is no live activity to host the dialog.
        if (activity == null || activity.isFinishing()) {
            SmartAssistantUserLog.i(TAG, "dismissProgress: activity is unavailable");
            return;
        }
        // This mirrors the check in showProgress: dismiss only a dialog that reports itself added,
        // and show only one that does not. Once the state settles, a repeated call does nothing.
        if (!mLoadingDialog.isAdded()) {
            SmartAssistantUserLog.i(TAG, "dismissProgress: alertDialog is unavailable");
            return;
        }
        activity.runOnUiThread(new DismissProgressRunnable(this));
    }

    public void showProgress(String progressMessage) {
        SmartAssistantUserLog.i(TAG, "showProgress: msg: " + progressMessage);
        if (activity == null || activity.isFinishing()) {
            SmartAssistantUserLog.i(TAG, "showProgress: activity is unavailable");
            return;
        }
        if (mLoadingDialog.isAdded()) {
            SmartAssistantUserLog.i(TAG, "showProgress: isAdded");
            return;
        }
        activity.runOnUiThread(new ShowProgressRunnable(this));
    }

    public void showToast(String msg) {
        // This goes through the main-looper handler without the activity checks used above.
        // QueryToastRunnable catches and logs any failure, including one caused by a null
        // activity.
        handler.post(new QueryToastRunnable(this, msg));
    }

}
