/*
 * Pairs a NewSessionCreativeModeComponent with a Message and, when run, passes both to the
 * component class's static deliverQueryMessage. run checks PatchProxy first. It then either hands
 * this instance to DexAOPEntry's Runnable proxy, when a DexAOPCenter flag bit is set, or calls
 * __run_stub_private directly. __run_stub also leads to that private body, and every step can be
 * taken over by a patch.
 */
package com.pelrilia.leopard.newsession.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class ComponentMessageRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    // Hot-patch hook: when set, calls are redirected to the patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    public com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeComponent component;
    /**
     * Only the reference is stored; the Message is read when the body runs, so changes made to it
     * before then are what deliverQueryMessage sees.
     */
    public com.pelrilia.leopard.chat.conversation.message.Message message;

    public ComponentMessageRunnable(com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeComponent component, com.pelrilia.leopard.chat.conversation.message.Message message) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If the patch returns a ConstructorCode, the constructor returns after afterSuper,
            // and neither component nor message is assigned.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, message});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
        this.message = message;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeComponent.deliverQueryMessage(component, message);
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
            // When the value 2 bit of sFlag is set, the DexAOP proxy gets the class and this
            // instance and the direct call is skipped.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ComponentMessageRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Whatever the body or proxy throws, checked or not, leaves run as the same object.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
