/*
 * Serves as the base for receivers of a logon-info query: subclasses implement the failure and
 * success callbacks, and this class supplies UI helpers they can call from any thread. The
 * progress helpers check that the activity is alive and check the dialog's added state, then hand
 * a show or dismiss task to runOnUiThread. The toast helper skips those checks and posts its task
 * to a handler bound to the main looper. All three tasks read mLoadingDialog and activity from
 * this instance, so those fields are shared state.
 */
package com.evdetra.account.manager.callback;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.cognicore.biz.service.rpc.account.result.LogonInfoQueryResultPB;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.component.LoadingDialog;

/**
 * Query logon result callback
 */
@MpaasClassInfo(ExportJarName = "api", Product = "\u767B\u5F55", BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", Level = "product")
public abstract class QueryLogonCallback {
    private static final String TAG = "QueryLogonCallback";
    // Hot-patch hook: when a patch is loaded, PatchProxy may take over a method
    public static ChangeQuickRedirect changeQuickRedirect;
    LoadingDialog mLoadingDialog;
    Activity activity;
    private Handler handler;

    public QueryLogonCallback(Activity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When a patch returns constructor code, it owns the rest of construction, and the
            // dialog, activity and handler fields are not assigned here.
            ConstructorCode code = PatchProxy.proxy(redirect, "2", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        mLoadingDialog = new LoadingDialog();
        this.activity = activity;
        // Binding to the main looper means that toast tasks posted from a background thread still
        // run on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    public void dismissProgress() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }

        SmartAssistantUserLog.i(TAG, "dismissProgress");
        // A finishing or absent activity cannot host dialog work, so the call only logs and
        // returns.
        if (activity == null || activity.isFinishing()) {
            SmartAssistantUserLog.i(TAG, "dismissProgress: activity is unavailable");
            return;
        }

        // This check mirrors showProgress: a dismiss is scheduled only while the dialog reports
        // itself added, and a show only while it does not.
        if (!mLoadingDialog.isAdded()) {
            SmartAssistantUserLog.i(TAG, "dismissProgress: alertDialog is unavailable");
            return;
        }

        QueryLogonCallback$3 task = new QueryLogonCallback$3(this);
        // Each new task is registered with the AOP layer before it is scheduled, in the same order
        // in all three helpers.
        DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
        // runOnUiThread executes the task at once when the caller is already on the UI thread, and
        // otherwise posts it.
        this.activity.runOnUiThread(task);
    }

    public void showProgress(String msg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(msg, this, redirect, "6", String.class, void.class).isSupported) {
            return;
        }

        SmartAssistantUserLog.i(TAG, "showProgress: msg: " + msg);
        if (activity == null || activity.isFinishing()) {
            SmartAssistantUserLog.i(TAG, "showProgress: activity is unavailable");
            return;
        }

        // If the dialog is already added, no second show is scheduled, so repeated calls do not
        // stack dialogs.
        if (mLoadingDialog.isAdded()) {
            SmartAssistantUserLog.i(TAG, "showProgress: isAdded");
            return;
        }

        QueryLogonCallback$2 task = new QueryLogonCallback$2(this);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
        this.activity.runOnUiThread(task);
    }

    /**
     * showToast 提示
     */
    public void showToast(final String msg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(msg, this, redirect, "7", String.class, void.class).isSupported) {
            return;
        }

        // The message is captured now, but the task reads the owner's activity only later, when
        // the handler runs it.
        QueryLogonCallback$1 task = new QueryLogonCallback$1(this, msg);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
        DexAOPEntry.hanlerPostProxy(handler, task);
    }

    /**
     * query logon failed
     */
    public abstract void onQueryFailed(String memo);

    /**
     * query logon success
     */
    public abstract void onQuerySuccess(LogonInfoQueryResultPB result);
}
