/*
 * Holds a FeedPostDetailContentComponent, a post id, a UserCommentItem and a comment id until the
 * runnable executes, then passes all four to the component's static runCommentTask. run() starts
 * with a patch check. It then either hands this runnable to DexAOPEntry or calls
 * __run_stub_private itself. __run_stub, which the stub interface requires, also ends in
 * __run_stub_private. The constructor and all three run methods each consult the static
 * changeQuickRedirect under a different key. A supported patch result ends that method without
 * doing its normal work.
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

public final class FeedPostDetailTaskRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FeedPostDetailContentComponent component;
    public String postId;
    public UserCommentItem commentItem;
    public String commentId;

    public FeedPostDetailTaskRunnable(FeedPostDetailContentComponent feedPostDetailContentComponent, String postId, UserCommentItem userCommentItem, String commentId) {
        // Hot-patch hook: an installed patch may take over construction.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{feedPostDetailContentComponent, postId, userCommentItem, commentId});
            // On a non-null construction result, afterSuper runs and every field stays null.
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.component = feedPostDetailContentComponent;
        this.postId = postId;
        this.commentItem = userCommentItem;
        this.commentId = commentId;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            FeedPostDetailContentComponent.runCommentTask(this.component, this.postId, this.commentItem, this.commentId);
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
                    DexAOPEntry.java_lang_Runnable_run_proxy(FeedPostDetailTaskRunnable.class, this);
                } else {
                    __run_stub_private();
                }
            }
        } catch (Throwable throwable) {
            // rethrow never returns, so this outer throw never executes; its RuntimeException
            // return type only lets the statement compile. The caught Throwable leaves run() as it
            // was, unwrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call, so this unchecked cast lets even a
        // checked exception escape run() without a throws clause.
        throw (T) thrown;
    }
}
