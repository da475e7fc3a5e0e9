/*
 * Defers MultiImageComponent.sendImgMessageNow on a component captured at construction. run()
 * either gives the instance to the DexAOP entry hook or calls __run_stub_private, which makes the
 * call; __run_stub reaches that same body. The constructor and each method first offer PatchProxy
 * a chance to handle the call under their own id when the static changeQuickRedirect is non-null.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.MultiImageComponent;

public final class MultiImageLoadRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This component is the only argument to sendImgMessageNow and is read at run time, not
     * captured by value.
     */
    public MultiImageComponent multiImageComponent;

    public MultiImageLoadRunnable(MultiImageComponent multiImageComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // After a patch has handled construction through afterSuper, the component is never
            // assigned and stays null.
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{multiImageComponent});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.multiImageComponent = multiImageComponent;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            if (PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
        }
        // When id "2" is supported by a patch, sendImgMessageNow is skipped, even if the outer
        // checks in run() or __run_stub have already passed.
        MultiImageComponent.sendImgMessageNow(this.multiImageComponent);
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
                DexAOPEntry.java_lang_Runnable_run_proxy(MultiImageLoadRunnable.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable throwable) {
            // Failures from the send or from the patch checks leave run() as the same Throwable
            // object.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
