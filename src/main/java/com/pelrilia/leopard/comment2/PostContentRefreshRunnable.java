/*
 * Captures a PostContentComponent, a UserCommentResult and a notify flag, and on execution passes
 * them to the component's static handleCommentResultEntry. run() checks for a patch, then uses
 * DexAOPEntry when bit value 2 of DexAOPCenter.sFlag is set and otherwise calls
 * __run_stub_private. __run_stub, from the stub interface, calls __run_stub_private as well. Every
 * step first reads the static changeQuickRedirect, and a supported patch result replaces that
 * step.
 */
package com.pelrilia.leopard.comment2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.PostContentComponent;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentResult;

public final class PostContentRefreshRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PostContentComponent contentComponent;
    public UserCommentResult result;
    public boolean notify;

    public PostContentRefreshRunnable(PostContentComponent postContentComponent, UserCommentResult userCommentResult, boolean notify) {
        // Hot-patch hook: an installed patch may take over construction.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{postContentComponent, userCommentResult, Boolean.valueOf(notify)});
            // If construction is taken over, afterSuper runs and the fields keep their defaults:
            // null references and notify false.
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.contentComponent = postContentComponent;
        this.result = userCommentResult;
        this.notify = notify;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            // notify is passed exactly as given to the constructor; nothing in this class changes
            // it.
            PostContentComponent.handleCommentResultEntry(this.contentComponent, this.result, this.notify);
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
                    DexAOPEntry.java_lang_Runnable_run_proxy(PostContentRefreshRunnable.class, this);
                } else {
                    __run_stub_private();
                }
            }
        } catch (Throwable throwable) {
            // Because rethrow always throws, this outer throw is unreachable and only satisfies
            // the compiler. The caught Throwable surfaces from run() unwrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // With T inferred as RuntimeException, the unchecked cast lets checked exceptions escape
        // without a throws clause.
        throw (T) thrown;
    }
}
