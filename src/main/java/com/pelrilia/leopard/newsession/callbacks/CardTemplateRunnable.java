/*
 * Holds a NewSessionCreativeModeComponent and a CardTemplate and, when run, passes both to the
 * component class's static showCardTemplate. The constructor, run, __run_stub and
 * __run_stub_private each ask PatchProxy first and return early when a patch supports the call.
 * run goes through DexAOPEntry's Runnable proxy when a DexAOPCenter flag bit is set. Otherwise it
 * ends in __run_stub_private, as __run_stub does.
 */
package com.pelrilia.leopard.newsession.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class CardTemplateRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    // Hot-patch hook: when set, calls are redirected to the patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both fields are public and mutable and are read only when the body runs, so showCardTemplate
     * gets whatever they hold at that moment, not at construction.
     */
    public com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeComponent component;
    public com.pelrilia.leopard.chat.model.CardTemplate cardTemplate;

    public CardTemplateRunnable(com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeComponent component, com.pelrilia.leopard.chat.model.CardTemplate cardTemplate) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Both constructor arguments go to the patch, in order; if it returns a
            // ConstructorCode, neither field is assigned and both stay null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, cardTemplate});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
        this.cardTemplate = cardTemplate;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeComponent.showCardTemplate(component, cardTemplate);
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
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(CardTemplateRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Anything thrown by the patch check, the DexAOP proxy or showCardTemplate is caught
            // and rethrown as the same object, unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
