/*
 * Abstract base for unbind-logon callbacks: subclasses supply the failure and response handlers,
 * and this class provides toast and progress-dialog helpers tied to one Activity. showToast posts
 * UnbindLogonCallback$1 to a Handler on the main looper. showProgress and dismissProgress first
 * check the activity and the dialog's added state, then run UnbindLogonCallback$2 or $3 through
 * runOnUiThread. Those Runnables read mLoadingDialog and activity directly, so both fields are
 * package-private. Each method first consults changeQuickRedirect and skips its body when a patch
 * reports the call as supported.
 */
package com.evdetra.account.manager.callback;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.cognicore.biz.service.rpc.account.result.LogonInfoUnbindResultPB;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.component.LoadingDialog;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public abstract class UnbindLogonCallback {
    private static final String TAG = "UnbindLogonCallback";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared with the show and dismiss Runnables in this package, which call show(activity) and
     * dismiss() on it.
     */
    LoadingDialog mLoadingDialog;
    Activity activity;
    private Handler handler;

    public abstract void onUnbindFailed(String str);

    public abstract void onUnbindResponse(LogonInfoUnbindResultPB logonInfoUnbindResultPB);

    public UnbindLogonCallback(Activity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // On this patched path only afterSuper runs, so mLoadingDialog, activity and handler
            // stay null.
            ConstructorCode code = PatchProxy.proxy(redirect, "2", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.mLoadingDialog = new LoadingDialog();
        this.activity = activity;
        // Bound to the main looper, so tasks posted by showToast run on the UI thread whichever
        // thread calls it.
        this.handler = new Handler(Looper.getMainLooper());
    }

    public void showToast(final String str) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            // Patch key "7", with the message passed as the single String argument.
            if (redirect == null || !PatchProxy.proxy(str, this, redirect, "7", String.class, void.class).isSupported) {
                UnbindLogonCallback$1 toastTask = new UnbindLogonCallback$1(this, str);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(toastTask);
                // The toast task is always posted rather than run inline, so it runs later on the
                // main thread even when showToast is already called there.
                DexAOPEntry.hanlerPostProxy(this.handler, toastTask);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Unlike the other helpers, this method declares throws Throwable instead of wrapping its body
     * with rethrow.
     */
    public void showProgress(final String str) throws Throwable {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(str, this, redirect, "6", String.class, void.class).isSupported) {
            SmartAssistantUserLog.i(TAG, "showProgress: msg: " + str);
            // A null or finishing activity only produces a log line and no dialog.
            if (this.activity == null || this.activity.isFinishing()) {
                SmartAssistantUserLog.i(TAG, "showProgress: activity is unavailable");
            } else if (!this.mLoadingDialog.isAdded()) {
                UnbindLogonCallback$2 showTask = new UnbindLogonCallback$2(this);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(showTask);
                // runOnUiThread runs the task immediately when already on the UI thread and posts
                // it otherwise.
                this.activity.runOnUiThread(showTask);
            } else {
                SmartAssistantUserLog.i(TAG, "showProgress: isAdded");
            }
        }
    }

    public void dismissProgress() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect == null || !PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                SmartAssistantUserLog.i(TAG, "dismissProgress");
                // The same activity check as in showProgress, so a dismiss after the activity
                // starts finishing is only logged.
                if (this.activity == null || this.activity.isFinishing()) {
                    SmartAssistantUserLog.i(TAG, "dismissProgress: activity is unavailable");
                } else if (!this.mLoadingDialog.isAdded()) {
                    SmartAssistantUserLog.i(TAG, "dismissProgress: alertDialog is unavailable");
                } else {
                    UnbindLogonCallback$3 dismissTask = new UnbindLogonCallback$3(this);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(dismissTask);
                    this.activity.runOnUiThread(dismissTask);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets checked throwables leave showToast and dismissProgress
        // undeclared; callers write throw rethrow(...) only so the compiler sees the method end.
        throw (T) thrown;
    }
}
