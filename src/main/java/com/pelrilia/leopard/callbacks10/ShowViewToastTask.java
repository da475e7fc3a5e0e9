/*
 * Holds an activity, an int resource id and a view, and when run passes them to
 * ToastUtils.showCenterCustomToastNormalInternal. The call goes either through run, which checks
 * PatchProxy and may hand the task to DexAOPEntry, or through __run_stub; both end in
 * __run_stub_private.
 */
package com.pelrilia.leopard.callbacks10;

import android.app.Activity;
import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.utils.ToastUtils;

public final class ShowViewToastTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls may be handled by PatchProxy instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    public Activity activity;
    /**
     * Kept as a plain int and passed on unchanged; nothing here checks that it is a valid
     * resource.
     */
    public int resId;
    public View view;

    public ShowViewToastTask(Activity activity, int resId, View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // resId is boxed with Integer.valueOf because the proxy arguments form an Object
            // array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity, Integer.valueOf(resId), view});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
        this.resId = resId;
        this.view = view;
    }

    private final void __run_stub_private(){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The fields are read only when the task runs, so the values in them at that moment are
        // the ones used.
        ToastUtils.showCenterCustomToastNormalInternal(this.activity, this.resId, this.view);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            if ((com.alipay.dexaop.DexAOPCenter.sFlag & 2) != 0) {
                com.alipay.dexaop.DexAOPEntry.java_lang_Runnable_run_proxy(com.pelrilia.leopard.callbacks10.ShowViewToastTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // The rethrow lets checked exceptions from the toast call leave run without a throws
            // clause.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
