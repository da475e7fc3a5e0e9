/*
 * Defers the result of a reply deletion: the constructor captures a boolean, two
 * FeedPostDetailContentComponent references and a UserCommentItem, and the run path later hands
 * them, in constructor order, to DeleteCommentReplyCallback.Companion.notifyDeleteResult. The
 * constructor and each run method first consult the static redirectTarget and return early when
 * PatchProxy reports it handled the call. run either passes itself to DexAOPEntry when the 2 bit
 * of DexAOPCenter.sFlag is set or calls __run_stub_private directly. __run_stub, required by the
 * stub interface, is the other way into that same private body.
 */
package com.pelrilia.leopard.comment2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.FeedPostDetailContentComponent;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.DeleteCommentReplyCallback;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItem;

/**
 * Carries four values into
 * DeleteCommentReplyCallback.Companion.notifyDeleteResult when run.
 */
public final class FeedDeleteReplyRunnable implements Runnable_run__stub, Runnable {
    /**
     * Static, so one value governs every instance; while it is null the constructor and run
     * methods skip PatchProxy entirely and run their own bodies.
     */
    public static ChangeQuickRedirect redirectTarget;
    public FeedPostDetailContentComponent component;
    public boolean flag;
    public UserCommentItem userComment;
    public FeedPostDetailContentComponent parentComponent;

    public FeedDeleteReplyRunnable(boolean flag, FeedPostDetailContentComponent component, UserCommentItem userComment, FeedPostDetailContentComponent parentComponent) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // A hot patch may take over the constructor body.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Boolean.valueOf(flag), component, userComment, parentComponent});
            // A null ConstructorCode means the redirect declined, so the four assignments below
            // run; otherwise afterSuper gets this and those assignments are skipped, leaving false
            // and nulls unless set elsewhere.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.flag = flag;
        this.component = component;
        this.userComment = userComment;
        this.parentComponent = parentComponent;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // No null checks are made, so null components or a null userComment reach
        // notifyDeleteResult as given; the fields are public and read now, so changes made after
        // construction take effect.
        DeleteCommentReplyCallback.Companion.notifyDeleteResult(flag, component, userComment, parentComponent);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // Reached only when there is no redirect or PatchProxy did not mark the call as supported.
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through DexAOP when the runnable hook is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FeedDeleteReplyRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // rethrow returns RuntimeException only so this throw statement compiles; it actually
            // throws the caught object, so checked exceptions leave run unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it cannot fail; the original throwable, stack
        // trace included, propagates.
        throw (T) thrown;
    }
}
