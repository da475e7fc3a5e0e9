/*
 * Defers handling of a reply deletion: the constructor captures a boolean, two
 * PostContentComponent references and a UserCommentItem, and the run path hands them to
 * DeleteCommentReplyResult.Companion.handleDeleteResult. The constructor and every run method
 * check the static redirectTarget first and return when PatchProxy reports the call handled. run
 * routes itself through DexAOPEntry when the 2 bit of DexAOPCenter.sFlag is set and otherwise
 * calls __run_stub_private directly. __run_stub, from the stub interface, reaches the same private
 * body.
 */
package com.pelrilia.leopard.comment2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.PostContentComponent;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.DeleteCommentReplyResult;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItem;

/**
 * When run, passes the four captured values to
 * DeleteCommentReplyResult.Companion.handleDeleteResult.
 */
public final class PostDeleteReplyRunnable implements Runnable_run__stub, Runnable {
    /**
     * Static, one value for all instances; null makes every PatchProxy check here a no-op.
     */
    public static ChangeQuickRedirect redirectTarget;
    public PostContentComponent component;
    public boolean flag;
    /**
     * Declared in a different order from the constructor parameters; the call below uses the
     * constructor order.
     */
    public PostContentComponent parentComponent;
    public UserCommentItem userComment;

    public PostDeleteReplyRunnable(boolean flag, PostContentComponent component, UserCommentItem userComment, PostContentComponent parentComponent) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // A hot patch may take over the constructor body.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Boolean.valueOf(flag), component, userComment, parentComponent});
            // With ConstructorCode present the assignments are skipped, leaving false and nulls.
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
        // The order is flag, component, userComment, parentComponent, the same as the constructor;
        // swapping the two PostContentComponent arguments would not be caught by the compiler
        // because they share a type.
        DeleteCommentReplyResult.Companion.handleDeleteResult(flag, component, userComment, parentComponent);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // Reached only when no redirect is set or PatchProxy leaves the call unsupported.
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
                DexAOPEntry.java_lang_Runnable_run_proxy(PostDeleteReplyRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // Caught throwables, checked ones included, propagate unchanged and unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked, erased cast cannot fail.
        throw (T) thrown;
    }
}
