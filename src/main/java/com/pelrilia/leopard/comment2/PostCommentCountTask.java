/*
 * Keeps a post content component and, when run, passes it to
 * PostContentComponent.notifyCommentCountEntry. The constructor, __run_stub, __run_stub_private
 * and run each check the shared static hot-patch redirect and return early when the patch reports
 * the call handled. run routes the task through the DexAOP proxy if bit 2 of DexAOPCenter.sFlag is
 * set, and otherwise forwards through __run_stub_private.
 */
package com.pelrilia.leopard.comment2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.PostContentComponent;

public final class PostCommentCountTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect, set by the instant-run framework.
    public static ChangeQuickRedirect changeQuickRedirect;
    public PostContentComponent component;

    public PostCommentCountTask(PostContentComponent component) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Reached only when no redirect exists or the patch returns no constructor code, so on the
        // patched path component stays null unless that code sets it.
        this.component = component;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // With no redirect installed, a plain run performs no patch lookups and comes straight
        // here.
        PostContentComponent.notifyCommentCountEntry(component);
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
            // Route through the AOP proxy when runnable hooking is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // After handing the class and this instance to the proxy, run returns without
                // calling __run_stub_private itself.
                DexAOPEntry.java_lang_Runnable_run_proxy(PostCommentCountTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
