/*
 * Defers a send: when run, it passes the component and message given at construction to
 * PromptEditorComponent.logAndSendMessageProxy. run first checks the static changeQuickRedirect
 * hook. Then it delegates to DexAOPEntry if bit 2 of DexAOPCenter.sFlag is set, and otherwise
 * calls __run_stub_private directly. __run_stub reaches the same private body after its own hook
 * check. Both fields are public and are read only when the body executes, so changing them before
 * run changes what is sent.
 */
package com.pelrilia.leopard.creative.ui.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.message.Message;
import com.pelrilia.leopard.creative.component.PromptEditorComponent;

public final class ComponentMessageRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PromptEditorComponent component;
    public Message message;

    /**
     * If PatchProxy returns a ConstructorCode, afterSuper runs and neither field is assigned here.
     */
    public ComponentMessageRunnable(PromptEditorComponent component, Message message) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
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
        PromptEditorComponent.logAndSendMessageProxy(component, message);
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
            // Only one bit is tested: an sFlag of 3 or 6 takes the DexAOPEntry path, while 1 or 4
            // runs the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ComponentMessageRunnable.class, this);
                return;
            }
            // Goes straight to the private body and skips the key "1" check in __run_stub.
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The erased cast lets any throwable, checked or not, leave run, whose signature declares
        // no exceptions.
        throw (T) thrown;
    }
}
