/*
 * Defers ListComponent.scrollToBottom on a component captured at construction. run() sends control
 * to the DexAOP entry hook or to __run_stub_private, which performs the call; __run_stub is a
 * second public way into that body. At each step, a non-null static changeQuickRedirect lets
 * PatchProxy handle the call by id ("0" to "3") and skip the code that follows.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.ListComponent;

public final class ListComponentRunnable2 implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This component is read at run time and passed to scrollToBottom without a null check.
     */
    public ListComponent listComponent;

    public ListComponentRunnable2(ListComponent listComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the patch returns a ConstructorCode, afterSuper is the only work done, so the
            // field is left null.
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{listComponent});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.listComponent = listComponent;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If id "2" is supported, scrollToBottom is skipped even when run() has already passed
            // its own check under "3".
            if (PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
        }
        ListComponent.scrollToBottom(this.listComponent);
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            if (PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
                return;
            }
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                if (PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                    return;
                }
            }
            // AOP flag 2 routes run() through the DexAOP entry hook
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // The hook receives the class literal together with the instance, not a method
                // reference.
                DexAOPEntry.java_lang_Runnable_run_proxy(ListComponentRunnable2.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable throwable) {
            // Checked exceptions leave run() even though Runnable.run declares none, because the
            // generic helper hides them from the compiler.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
