/*
 * Runnable that passes its captured view holder and delegate to
 * ChatListCreateWorldViewDelegate.addMarsPlayerToContainer when run. run checks the static
 * redirect first, then hands itself to the DexAOPEntry run proxy when bit 2 of DexAOPCenter.sFlag
 * is set, and otherwise calls the private body directly. __run_stub is the separate entry point
 * that the stub interface requires. Each layer checks changeQuickRedirect with its own index
 * string, so a supported redirect can replace any one of them.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreateWorldViewDelegate;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreateWorldViewDelegate;

public final class CreateWorldImageLoadingRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatListCreateWorldViewDelegate.ViewHolder viewHolder;
    public ChatListCreateWorldViewDelegate viewDelegate;

    public CreateWorldImageLoadingRunnable(ChatListCreateWorldViewDelegate.ViewHolder viewHolder, ChatListCreateWorldViewDelegate viewDelegate) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When PatchProxy returns a ConstructorCode, afterSuper runs on this instance and the
            // constructor returns before the assignments below, so viewHolder and viewDelegate
            // stay null unless that code sets them.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewHolder, viewDelegate});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.viewHolder = viewHolder;
        this.viewDelegate = viewDelegate;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ChatListCreateWorldViewDelegate.addMarsPlayerToContainer(viewHolder, viewDelegate);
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
            // Route through the AOP proxy when run interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(CreateWorldImageLoadingRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // A failure from the redirect, the proxy or the delegate leaves run through
            // sneakyThrow, so a checked exception can escape even though Runnable.run declares
            // none.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the same throwable object is thrown. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...) as the end
        // of a branch.
        throw (T) thrown;
    }
}
