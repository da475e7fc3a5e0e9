/*
 * Stores a comment list component and a comment section, and running it calls
 * CommentListComponent.onNewCommentAdded with both. run lets an installed patch redirect take the
 * call first. When bit value 2 of DexAOPCenter.sFlag is set, run passes the class and this
 * instance to DexAOPEntry's Runnable proxy; otherwise it calls the private body directly.
 * __run_stub leads to the same private body, which checks the redirect once more before
 * forwarding. The fields are set only by the constructor's normal path.
 */
package com.pelrilia.leopard.comment.callback;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.comment.CommentListComponent;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentSection;

public final class CommentSectionRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when present, patched implementations take over.
    public static ChangeQuickRedirect changeQuickRedirect;
    public CommentListComponent component;

    public UserCommentSection section;

    /**
     * When a redirect returns constructor code, afterSuper runs and the constructor returns early.
     * Both fields then stay null unless the patched code assigns them.
     */
    public CommentSectionRunnable(CommentListComponent commentListComponent, UserCommentSection userCommentSection) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{commentListComponent, userCommentSection});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = commentListComponent;
        this.section = userCommentSection;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // With bit value 2 set, only the proxy is called here. Otherwise the private body runs
            // directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(CommentSectionRunnable.class, this);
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
        // The section is forwarded as captured, with no null check here.
        CommentListComponent.onNewCommentAdded(this.component, this.section);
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
