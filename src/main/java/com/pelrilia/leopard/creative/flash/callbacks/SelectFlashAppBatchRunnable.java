/*
 * Captures an activity, two flags and a list, and when run passes all four to
 * SelectMyCreativeFlashAppActivity.applySuccess. run, __run_stub and __run_stub_private each first
 * offer the call to PatchProxy under their own key and return when it is supported. Otherwise run
 * picks between two routes by a bit of DexAOPCenter.sFlag: it either hands itself to DexAOPEntry
 * or calls the private method directly. The private method is the only place the captured values
 * are used.
 */
package com.pelrilia.leopard.creative.flash.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.my.flash.SelectMyCreativeFlashAppActivity;

import java.util.List;

public final class SelectFlashAppBatchRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    public SelectMyCreativeFlashAppActivity activity;
    public boolean clearFirst;
    public boolean notifyChanged;
    /**
     * The reference is stored, not copied, so changes the caller makes to the list before run are
     * seen by applySuccess.
     */
    public List items;
    public SelectFlashAppBatchRunnable(SelectMyCreativeFlashAppActivity activity, boolean clearFirst,
                                       boolean notifyChanged, List items) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{activity, Boolean.valueOf(clearFirst), Boolean.valueOf(notifyChanged), items});
            if (code != null) {
                // With proxy-supplied constructor code, none of the four fields below are
                // assigned, so they keep null and false unless afterSuper sets them.
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
        this.clearFirst = clearFirst;
        this.notifyChanged = notifyChanged;
        this.items = items;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        SelectMyCreativeFlashAppActivity.applySuccess(activity, clearFirst, notifyChanged, items);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // This route bypasses the sFlag check in run and goes straight to applySuccess.
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Only bit 2 is tested: sFlag 3 gives 3 & 2 = 2, so the call goes to DexAOPEntry,
            // while sFlag 1 gives 0 and applySuccess runs directly below.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SelectFlashAppBatchRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Checked throwables from either route leave run unwrapped, although Runnable.run
            // declares none.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The erased cast throws the original throwable unchanged.
        throw (T) thrown;
    }

}
