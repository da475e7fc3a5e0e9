/*
 * Passes the message given at construction to the static PromptEditorComponent.processMessage when
 * run, without needing a component instance. run checks the static changeQuickRedirect hook under
 * key "3". It then delegates to DexAOPEntry if bit 2 of DexAOPCenter.sFlag is set, and otherwise
 * calls __run_stub_private directly. __run_stub reaches the same body after checking key "1".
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

public final class MessageRunnable2 implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Message message;

    public MessageRunnable2(Message message) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If a ConstructorCode comes back, afterSuper runs and message is not assigned here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{message});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.message = message;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Reads the public message field when the body runs, so a change made before run takes
        // effect.
        PromptEditorComponent.processMessage(message);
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
            // Only bit 2 matters: an sFlag of 6 delegates to DexAOPEntry, while 4 runs the body
            // directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(MessageRunnable2.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The erased cast rethrows the caught throwable without wrapping it.
        throw (T) thrown;
    }
}
