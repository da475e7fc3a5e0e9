/*
 * Pairs a MainFragment with a View in a Runnable whose body calls
 * MainFragment.runFragmentViewTask(fragment, view). run() first offers the call to the
 * changeQuickRedirect hook. It then forwards the task to DexAOPEntry when the sFlag bit with value
 * 2 is set, or calls __run_stub_private. __run_stub goes to that private body after its own
 * redirect check, skipping the sFlag test. Both fields are written once, in the constructor, and
 * read only by the private body.
 */
package com.pelrilia.leopard.callbacks3;

import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.MainFragment;

public final class FragmentViewTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MainFragment fragment;
    /**
     * Assigned right after fragment. Both remain null when a redirect's ConstructorCode handles
     * construction and returns first.
     */
    public View view;

    public FragmentViewTask(MainFragment mainFragment, View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The fragment and the view are passed to the proxy in that order inside the Object
            // array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{mainFragment, view});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = mainFragment;
        this.view = view;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported proxy result means runFragmentViewTask is not called at all.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The fragment goes first and the view second, matching the constructor's parameter order.
        MainFragment.runFragmentViewTask(this.fragment, this.view);
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Because sFlag is not read on this path, a call through the stub interface cannot loop
        // back into the DexAOPEntry branch.
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // The redirect check is inside the try, so any exception from it also passes through
            // rethrow$ unwrapped.
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when it is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // Only the bit with value 2 of sFlag matters. When it is set, the class and this
                // task go to DexAOPEntry and the direct body call is skipped.
                DexAOPEntry.java_lang_Runnable_run_proxy(FragmentViewTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // rethrow$ always throws. Its RuntimeException return type only allows this to be a
            // throw that ends the catch block.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // With T inferred as RuntimeException and the cast erased, the caught throwable is
        // rethrown unchanged, even a checked one.
        throw (T) thrown;
    }
}
