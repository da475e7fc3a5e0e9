/*
 * Defers HtmlContentPreviewer.scrollListToBottom for one Messenger, captured at construction,
 * behind the Runnable interface. run() and __run_stub() are the two ways in, and both reach the
 * private body that makes the call. When the AOP flag bit is set, run() hands the object to
 * DexAOPEntry instead. Each method reads the shared static changeQuickRedirect first, so a
 * non-null redirect whose proxy result is supported cuts that method short.
 */
package com.pelrilia.leopard.preview;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.devtools.HtmlContentPreviewer;
import com.pelrilia.leopard.chat.list.Messenger;

public final class MessengerPreviewTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Set by the hotfix framework; when present, a patch may take over each call.
    public static ChangeQuickRedirect changeQuickRedirect;
    public Messenger messenger;

    /**
     * A patched constructor returns right after afterSuper, leaving messenger null unless the
     * patch assigns it, and the private body then passes that null on.
     */
    public MessengerPreviewTask(Messenger messenger) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{messenger});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.messenger = messenger;
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        HtmlContentPreviewer.scrollListToBottom(this.messenger);
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(MessengerPreviewTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
