/*
 * Wraps a call to SignOutDialog.finishActivity with a stored FragmentActivity as a Runnable. Each
 * method first asks the patch hook in $redirectTarget whether it takes over the call. If not, run
 * either hands this instance to the DexAOP Runnable entry or runs the private body directly.
 * __run_stub runs that body after its own patch check.
 */
package com.pelrilia.leopard.historyview;

import android.support.v4.app.FragmentActivity;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.history.SignOutDialog;

/**
 * Runnable that hands the activity to {@link SignOutDialog#finishActivity}.
 */
public final class SignOutRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Shared by all instances; while it is null, every method skips the patch check and runs its
     * own body.
     */
    public static ChangeQuickRedirect $redirectTarget;
    public FragmentActivity activity;

    public SignOutRunnable(FragmentActivity activity) {
        super();
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // When the patch returns constructor code, afterSuper runs and the constructor returns
            // early, so activity stays null unless that code sets it.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = $redirectTarget;
        // A supported result under key "2" means the patched code replaced this body, and
        // finishActivity is not called.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        SignOutDialog.finishActivity(activity);
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the DexAOP proxy when its flag bit is set
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SignOutRunnable.class, this);
                return;
            }
            // With bit 2 clear (for example sFlag equal to 1, since 1 & 2 is 0), the body runs
            // right here on the calling thread.
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Any throwable from below, checked or not, leaves run unchanged and unwrapped.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = $redirectTarget;
        // Unlike run, this path checks under key "1" and ignores the DexAOP flag.
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is. The RuntimeException
        // return type lets callers write throw rethrow$(...) so the compiler treats the path as
        // ending.
        throw (T) thrown;
    }
}
