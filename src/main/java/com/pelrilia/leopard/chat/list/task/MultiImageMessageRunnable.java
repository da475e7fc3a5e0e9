/*
 * Defers MultiImageComponent.sendQueryMessageNow with a component and a Message, both captured at
 * construction. run() hands the instance to the DexAOP entry hook or calls __run_stub_private,
 * which makes the call; __run_stub is a second way into that body. Each of these methods, and the
 * constructor, first lets PatchProxy handle the call under its id ("0" to "3") when the static
 * changeQuickRedirect is non-null.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.message.Message;
import com.pelrilia.leopard.chat.list.MultiImageComponent;

public final class MultiImageMessageRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MultiImageComponent multiImageComponent;
    /**
     * The Message is held by reference and passed as the second argument, so any changes made to
     * it before the task runs are seen by sendQueryMessageNow.
     */
    public Message message;

    public MultiImageMessageRunnable(MultiImageComponent multiImageComponent, Message message) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If PatchProxy returns a ConstructorCode, only afterSuper runs and both fields keep
            // their null defaults.
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{multiImageComponent, message});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.multiImageComponent = multiImageComponent;
        this.message = message;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            if (PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
        }
        // Nothing here checks either field for null; both are passed through as they are at run
        // time.
        MultiImageComponent.sendQueryMessageNow(this.multiImageComponent, this.message);
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Id "1" intercepts the __run_stub entry on its own, separately from the body check
            // under "2".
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
                DexAOPEntry.java_lang_Runnable_run_proxy(MultiImageMessageRunnable.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable throwable) {
            // Any Throwable, including checked ones that Runnable.run cannot declare, leaves run()
            // unwrapped.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Because T is erased, this cast never fails, so the throw always rethrows the same
        // object.
        throw (T) thrown;
    }
}
