/*
 * Wraps a NewMarkItemCallback in a Runnable that calls onItemLoaded with a null item when it runs.
 * run sends the call to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set, and otherwise calls
 * __run_stub_private directly. __run_stub, from the stub interface, also calls that private body.
 * The constructor and each entry point first ask the static changeQuickRedirect hook, under ids
 * "0" to "3", and return early when the hook takes the call.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.newmark.NewMarkItemCallback;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class NewMarkCallbackRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read only by the switch in __run_stub_private, where every value leads to the same call.
     */
    public final int type;
    public final NewMarkItemCallback callback;

    public NewMarkCallbackRunnable(NewMarkItemCallback callback, int type) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // On the redirected path the final fields are filled from getFieldValue, type at index
            // 0 and callback at index 1, so both are assigned before the early return.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{callback, Integer.valueOf(type)});
            if (code != null) {
                this.type = (Integer) code.getFieldValue(0);
                this.callback = (NewMarkItemCallback) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.type = type;
        this.callback = callback;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Both branches pass null, so the callback receives no item whatever the type is.
        switch (this.type) {
            case 0:
                this.callback.onItemLoaded(null);
                return;
            default:
                this.callback.onItemLoaded(null);
                return;
        }
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // With the flag bit set, DexAOPEntry gets the class and this instance and the body is
            // not called here. With the bit clear, the body runs on the calling thread.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(NewMarkCallbackRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Rethrown as it is, without wrapping, through the unchecked-cast helper below.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
