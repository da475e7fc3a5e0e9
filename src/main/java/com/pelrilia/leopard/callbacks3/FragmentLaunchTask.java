/*
 * Runnable that defers a call to MainFragment.switchTabContentFragment2 using the Fragment,
 * MainFragment and Bundle captured at construction. run first checks PatchProxy. It then either
 * hands itself to DexAOPEntry, when bit value 2 of DexAOPCenter.sFlag is set, or calls the private
 * body directly. __run_stub, declared by the stub interface, reaches the same body after its own
 * patch check. Each of the three layers passes its own key to PatchProxy, so each can be taken
 * over separately.
 */
package com.pelrilia.leopard.callbacks3;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.MainFragment;

public final class FragmentLaunchTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MainFragment mainFragment;
    public Bundle bundle;
    public Fragment fragment;

    public FragmentLaunchTask(Fragment fragment, MainFragment mainFragment, Bundle bundle) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment, mainFragment, bundle});
            // If constructor code comes back, afterSuper runs and all three fields stay null.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = fragment;
        this.mainFragment = mainFragment;
        this.bundle = bundle;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The && short-circuits, so PatchProxy.proxy is called only while a redirect is set.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        MainFragment.switchTabContentFragment2(this.fragment, this.mainFragment, this.bundle);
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
            // sFlag is a static field read on each run, so changing it affects tasks that were
            // already created.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FragmentLaunchTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // run declares no checked exceptions, and the generic rethrow lets any throwable from
            // the proxies or the body escape unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
