/*
 * Runs PermissionUtils.startAppSettings for a captured Context and Intent as a Runnable. run first
 * lets the static changeQuickRedirect handle the call, then uses bit 2 of DexAOPCenter.sFlag to
 * choose between handing the instance to DexAOPEntry and calling runInternal directly. __run_stub
 * reaches runInternal with only the redirect check and no sFlag test; runInternal checks the
 * redirect once more before the utility call.
 */
package com.pelrilia.leopard.callbacks10;

import android.content.Context;
import android.content.Intent;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.utils.PermissionUtils;

public final class PermissionIntentRunnable implements Runnable_run__stub, Runnable  {

    // patch hook; when set, the methods below may be handled by PatchProxy instead
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public Intent intent;

    // constructors //

    public PermissionIntentRunnable(Context context, Intent intent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If the proxy returns a ConstructorCode, afterSuper(this) runs and context and intent
            // are not assigned here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context, intent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.context = context;
        this.intent = intent;
    }

    // methods //

    private void runInternal() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        PermissionUtils.startAppSettings(context, intent);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        runInternal();
    }

    @Override
    public final void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Only bit 2 is tested: sFlag 6 (binary 110) takes the proxy path, while sFlag 4 (binary
        // 100) calls runInternal.
        if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(PermissionIntentRunnable.class, this);
        } else runInternal();
    }
}
