/*
 * Base for callers of a bind-logon request. Subclasses handle the result and the failure, while
 * this class owns a loading dialog, the activity to show it on, and a main-looper handler.
 * showProgress and dismissProgress check the activity and the dialog's isAdded state on the
 * calling thread, then hand BindLogonCallback$2 or BindLogonCallback$3 to activity.runOnUiThread.
 * showToast posts BindLogonCallback$1 to the main handler without those checks. The constructor
 * and the three concrete methods first let a set redirect target take over the call through
 * PatchProxy.
 */
package com.evdetra.account.manager.callback;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.cognicore.biz.service.rpc.account.result.LogonInfoBindResultPB;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.component.LoadingDialog;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Product = "登录", Level = "product")
public abstract class  BindLogonCallback{
    private  static final String TAG = "BindLogonCallback";
    LoadingDialog mLoadingDialog ;
    Activity activity;
    private Handler handler;

    public static ChangeQuickRedirect redirectTarget;

    /**
     * The handler is bound to the main looper, so toasts posted through it run on the main thread
     * even when this callback is used from a worker thread.
     */
    public BindLogonCallback(Activity activity) {
        ChangeQuickRedirect redirect = BindLogonCallback.redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "2", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.mLoadingDialog = new LoadingDialog();
        this.activity = activity;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public abstract void onBindResponse(LogonInfoBindResultPB result);

    public abstract void onBindFailed(String errorMsg);

    public void dismissProgress() {
        try {
            if (BindLogonCallback.redirectTarget == null || !PatchProxy.proxy(this, BindLogonCallback.redirectTarget, "3", Void.TYPE).isSupported) {
                SmartAssistantUserLog.i("BindLogonCallback", "dismissProgress");
                // With a null or finishing activity only a log line is written, so dismissProgress
                // does nothing once the screen is closing.
                if (this.activity != null && !this.activity.isFinishing()) {
                    // A dialog that reports it is not added has nothing to dismiss, so only a log
                    // line is written.
                    if (!this.mLoadingDialog.isAdded()) {
                        SmartAssistantUserLog.i("BindLogonCallback", "dismissProgress: alertDialog is unavailable");
                    } else {
                        BindLogonCallback$3 dismissRunnable = new BindLogonCallback$3(this);
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(dismissRunnable);
                        this.activity.runOnUiThread(dismissRunnable);
                    }
                } else {
                    SmartAssistantUserLog.i("BindLogonCallback", "dismissProgress: activity is unavailable");
                }

            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void showProgress(final String s) {

        if (BindLogonCallback.redirectTarget == null || !PatchProxy.proxy(s, this, BindLogonCallback.redirectTarget, "6", String.class, Void.TYPE).isSupported) {
            SmartAssistantUserLog.i("BindLogonCallback", "showProgress: msg: " + s);
            if (this.activity != null && !this.activity.isFinishing()) {
                // A dialog that is already added is not shown again. A repeated showProgress
                // before a dismiss is logged and otherwise ignored.
                if (this.mLoadingDialog.isAdded()) {
                    SmartAssistantUserLog.i("BindLogonCallback", "showProgress: isAdded");
                } else {
                    BindLogonCallback$2 showRunnable = new BindLogonCallback$2(this);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(showRunnable);
                    this.activity.runOnUiThread(showRunnable);
                }
            } else {
                SmartAssistantUserLog.i("BindLogonCallback", "showProgress: activity is unavailable");
            }

        }
    }

    public void showToast(final String msg) {
        try {
            if (BindLogonCallback.redirectTarget == null || !PatchProxy.proxy(msg, this, BindLogonCallback.redirectTarget, "7", String.class, Void.TYPE).isSupported) {
                BindLogonCallback$1 toastRunnable = new BindLogonCallback$1(this, msg);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(toastRunnable);
                // Handler posting always queues the toast, even from the main thread, unlike
                // runOnUiThread, which can run at once. It also skips the activity check that the
                // progress methods make.
                DexAOPEntry.hanlerPostProxy(this.handler, toastRunnable);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
