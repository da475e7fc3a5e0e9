/*
 * Stores a comment list component, a text, a comment item and an extra string, and running it
 * later calls CommentListComponent.showInputPanelEntry with exactly those four values. run first
 * lets an installed patch redirect take the call. When bit value 2 of DexAOPCenter.sFlag is set,
 * run hands itself to DexAOPEntry's Runnable proxy; otherwise it calls the private body directly.
 * __run_stub reaches the same private body, which checks the redirect again before forwarding. The
 * constructor sets the fields once, and every run reads them.
 */
package com.pelrilia.leopard.comment.callback;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.comment.CommentListComponent;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItem;

public final class CommentItemRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when present, patched implementations take over.
    public static ChangeQuickRedirect changeQuickRedirect;
    public CommentListComponent component;
    public String text;
    public UserCommentItem item;
    public String extra;

    /**
     * If the redirect returns constructor code, afterSuper runs on this instance and the
     * constructor returns before assigning anything. A later run then forwards whatever the
     * patched constructor left in the fields, which is null by default.
     */
    public CommentItemRunnable(CommentListComponent commentListComponent, String text, UserCommentItem userCommentItem, String extra) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{commentListComponent, text, userCommentItem, extra});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = commentListComponent;
        this.text = text;
        this.item = userCommentItem;
        this.extra = extra;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // When bit value 2 of the shared flag is set, the proxy receives the class and this
            // instance, and run does not call the private body itself.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(CommentItemRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The arguments go in the order they were captured: component, text, item, extra.
        CommentListComponent.showInputPanelEntry(this.component, this.text, this.item, this.extra);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
