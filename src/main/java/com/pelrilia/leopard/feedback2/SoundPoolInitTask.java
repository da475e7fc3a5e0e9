/*
 * Runnable that loads sounds by calling SoundPoolManager.loadSounds with the context and params
 * map it was built with. run tests bit value 2 of DexAOPCenter.sFlag. If the bit is set, the call
 * goes to DexAOPEntry's Runnable proxy with this class and instance; if not, run calls
 * __run_stub_private directly. __run_stub, from the stub interface, also leads to
 * __run_stub_private, and each step first checks the static redirect under its own id.
 */
package com.pelrilia.leopard.feedback2;

import android.content.Context;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.extension.SoundPoolManager;

import java.util.Map;

public final class SoundPoolInitTask implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Held by reference, so the context stays reachable for as long as the task is.
     */
    public Context context;

    public Map params;

    public SoundPoolInitTask(Context context, Map params) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context, params});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.context = context;
        this.params = params;
    }

    @Override
    public final void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Go through the AOP proxy only when Runnable hooks are enabled
        if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(SoundPoolInitTask.class, this);
            return;
        }
        __run_stub_private();
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        SoundPoolManager.loadSounds(this.context, this.params);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }
}
