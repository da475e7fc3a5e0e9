/*
 * Mini-app resume hook that passes each resumed app's id to EnterExitHelper through a background
 * serial queue. onAppResume rejects a null app or an empty id, wraps the App in
 * EnterExitAppResumeListener$1, reports the Runnable to DexAOPEntry and submits it; onInitialized
 * and onFinalized only perform the redirect check.
 */
package com.alipay.android.phone.compliance.config.enterexit.listener;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.point.app.AppResumePoint;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.quinox.asynctask.AsyncTaskExecutor;

@MpaasClassInfo(BundleName = "android-phone-wallet-compliance", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-compliance")
@Keep
public class EnterExitAppResumeListener implements AppResumePoint {
    public static ChangeQuickRedirect patchRedirect;
    String TAG;

    public EnterExitAppResumeListener() {
        if (patchRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(patchRedirect, "0");
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.TAG = "Compliance.AppResumeListener";
    }

    @Override
    public void onAppResume(App app) {
        if (patchRedirect != null) {
            if (PatchProxy.proxy(app, this, patchRedirect, "1", App.class, void.class).isSupported) {
                return;
            }
        }
        // Rejecting here keeps the queued task from meeting a null app; an app with an empty id is
        // ignored entirely.
        if (app == null || TextUtils.isEmpty(app.getAppId())) {
            return;
        }
        EnterExitAppResumeListener$1 task = new EnterExitAppResumeListener$1(this, app);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
        // Shares the group name with EnterExitAppPauseListener, so resume and pause reports go
        // into the same serial group instead of two independent queues.
        AsyncTaskExecutor.getInstance().executeSerially("resume_pause_group", task, "EnterExitAppResume");
    }

    @Override
    public void onFinalized() {
        // The isSupported value is assigned and dropped; the method ends the same way whether or
        // not a hook handled it.
        if (patchRedirect != null) {
            boolean isSupported = PatchProxy.proxy(this, patchRedirect, "2", void.class).isSupported;
        }
    }

    @Override
    public void onInitialized() {
        // Like onFinalized, only the hook is consulted and its answer is unused.
        if (patchRedirect != null) {
            boolean isSupported = PatchProxy.proxy(this, patchRedirect, "3", void.class).isSupported;
        }
    }
}
