/*
 * A Runnable that reloads a CommentListComponent by calling CommentListComponent.refreshComments
 * with the captured list. run lets the patch hook replace it. Next, if bit 2 of DexAOPCenter.sFlag
 * is set, run gives the task and its class to DexAOPEntry and returns; otherwise it calls the
 * private body. __run_stub skips that flag test and calls the body directly.
 */
package com.pelrilia.leopard.comment.callback;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.comment.CommentListComponent;

public final class CommentListReloadTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays the same for the life of the task, so repeated runs reload the same list.
     */
    public CommentListComponent list;

    public CommentListReloadTask(CommentListComponent list) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{list});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.list = list;
    }

    /**
     * This is the only place that calls refreshComments; a patch returning a supported result here
     * suppresses the reload for both entry points.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        CommentListComponent.refreshComments(list);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // Skips the flag test and the hand-off, going straight to the body.
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Let the AOP layer wrap the call when its Runnable hook is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(CommentListReloadTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // rethrow throws the caught throwable as is; nothing is wrapped or logged on the way
            // out.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
