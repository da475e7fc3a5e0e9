/*
 * Defers ListComponentKeyboardListener.scrollListToBottom for a ListComponent so the scroll can be
 * posted as a Runnable. Every method starts with a hot patch check under its own key. run then
 * either passes this object to DexAOPEntry or calls __run_stub_private directly. __run_stub enters
 * that same body after its key "1" check. Since the body checks key "2", one patch there covers
 * both entry routes.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.ListComponent;
import com.pelrilia.leopard.chat.list.ListComponentKeyboardListener;

/**
 * Runnable that passes its ListComponent to
 * ListComponentKeyboardListener.scrollListToBottom.
 */
public final class ScrollListToBottomRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ListComponent component;

    public ScrollListToBottomRunnable(ListComponent listComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the patch returns a ConstructorCode, afterSuper runs against this instance and
            // the component assignment below is skipped, leaving the field null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = listComponent;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // An installed hot patch may take over this method.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // component is passed as stored, which is null when construction was patched.
        ListComponentKeyboardListener.scrollListToBottom(component);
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
            // Route through the AOP proxy when Runnable hooks are enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // Example: sFlag 6 gives 6 & 2 = 2, so the proxy receives the class and this
                // instance and run returns. sFlag 4 gives 0 and runs the body directly.
                DexAOPEntry.java_lang_Runnable_run_proxy(ScrollListToBottomRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // rethrow$ throws the caught Throwable unchanged, checked types included, through a
            // generic unchecked cast. This throw statement is never reached.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
