/*
 * Posts a request to quote an image message. The list component and the message given at
 * construction are passed to ListComponent.quoteImageMessage when the task runs. Every method
 * checks the static patch redirect under its own key and returns early when the patch handles the
 * call. run() also sends the task through DexAOPEntry when bit 2 of the AOP flag is set. Only the
 * private body makes the actual call.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.message.Message;
import com.pelrilia.leopard.chat.list.ListComponent;

public final class QuoteImageMessageTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public ListComponent listComponent;
    /**
     * Held until run time, not read here, so the quote uses this message object in whatever state
     * it is in when the task executes.
     */
    public Message message;

    public QuoteImageMessageTask(ListComponent listComponent, Message message) {
        // A hot patch may take over the constructor
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // Both references go to the patch in parameter order.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listComponent, message});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Skipped when a patch supplied construction code above.
        this.listComponent = listComponent;
        this.message = message;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Both fields are passed without a null check here.
        ListComponent.quoteImageMessage(this.listComponent, this.message);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when Runnable interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // When bit 2 is clear, for example sFlag 4 with 4 & 2 = 0, this branch is skipped
                // and the body runs directly.
                DexAOPEntry.java_lang_Runnable_run_proxy(QuoteImageMessageTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Always throws, and the declared return is never produced.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
