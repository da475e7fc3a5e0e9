/*
 * Defers a call to FeedPostDetailContentComponent.updateComment, made with a captured
 * UserCommentSection, component, UserCommentItem and post id, until the runnable executes.
 * Execution begins at run(), which after a patch check either gives this object to DexAOPEntry or
 * goes straight to __run_stub_private. The stub-interface method __run_stub reaches
 * __run_stub_private too. The static changeQuickRedirect is shared by every instance and is read
 * afresh in the constructor and in each run method, each time with a different key.
 */
package com.pelrilia.leopard.comment2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.FeedPostDetailContentComponent;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItem;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentSection;

public final class FeedPostDetailUpdateRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public UserCommentSection commentSection;
    public FeedPostDetailContentComponent component;
    public UserCommentItem commentItem;
    public String postId;

    public FeedPostDetailUpdateRunnable(UserCommentSection userCommentSection, FeedPostDetailContentComponent feedPostDetailContentComponent, UserCommentItem userCommentItem, String postId) {
        // Hot-patch hook: an installed patch may take over construction.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{userCommentSection, feedPostDetailContentComponent, userCommentItem, postId});
            // A construction result from the proxy triggers afterSuper and skips the four
            // assignments, so a later normal run would hand updateComment nulls.
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.commentSection = userCommentSection;
        this.component = feedPostDetailContentComponent;
        this.commentItem = userCommentItem;
        this.postId = postId;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            // updateComment takes the section first and the component second, the same order as
            // the constructor's parameters.
            FeedPostDetailContentComponent.updateComment(this.commentSection, this.component, this.commentItem, this.postId);
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect == null || !PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
                // Route through the AOP proxy only when runnable interception is switched on.
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(FeedPostDetailUpdateRunnable.class, this);
                } else {
                    __run_stub_private();
                }
            }
        } catch (Throwable throwable) {
            // The throw here is never reached because rethrow throws first. The declared
            // RuntimeException result just makes the statement legal, and the original Throwable
            // propagates unwrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked, and T becomes RuntimeException at the call site, so checked
        // exceptions pass out of run() undeclared.
        throw (T) thrown;
    }
}
