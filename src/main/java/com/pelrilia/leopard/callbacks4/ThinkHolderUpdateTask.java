/*
 * Runnable that, when run, passes a captured think-item view holder and ThinkTextListItem to
 * ThinkItemViewDelegate.playStarAndBackground. run first offers the call to the hot-patch hook. It
 * then goes through the DexAOP Runnable proxy when the flag is set, or otherwise calls the private
 * body directly. __run_stub, declared by the stub interface, is the other way into that body. Each
 * method passes its own id string to PatchProxy.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.ThinkTextListItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ThinkItemViewDelegate;

public final class ThinkHolderUpdateTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch hook; when set, patched code may take over these methods.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ThinkItemViewDelegate.ViewHolder viewHolder;
    public ThinkTextListItem item;

    /**
     * On a patched construction, the early return leaves viewHolder and item unassigned.
     */
    public ThinkHolderUpdateTask(ThinkItemViewDelegate.ViewHolder viewHolder, ThinkTextListItem item) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewHolder, item});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.viewHolder = viewHolder;
        this.item = item;
    }

    /**
     * Real body, reached from run when the AOP flag is clear and from __run_stub. Both fields are
     * read at the moment it runs.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ThinkItemViewDelegate.playStarAndBackground(
            this.viewHolder,
            this.item
        );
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
            // Route through the AOP proxy when its hook flag is on.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // Without the return that follows, __run_stub_private would also run directly
                // after the proxy call.
                DexAOPEntry.java_lang_Runnable_run_proxy(ThinkHolderUpdateTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The cast to T lets a checked exception leave run, which cannot declare one. The method never
     * returns normally; its RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
