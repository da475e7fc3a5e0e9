/*
 * Runs FeedPostDetailPanelComponent.showPanel with a component and its FeedPostDetailParams, both
 * captured at construction, as a Runnable. run checks the static patch hook, then either hands
 * itself to DexAOPEntry's runnable proxy or calls __run_stub_private directly; __run_stub, from
 * the stub interface, also ends in __run_stub_private. Each method asks the hook with its own tag,
 * so a patch can replace any one of them.
 */
package com.pelrilia.leopard.feedpost.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.panel.FeedPostDetailPanelComponent;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.panel.FeedPostDetailParams;

public final class FeedPostDetailPanelRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public FeedPostDetailPanelComponent component;
    public FeedPostDetailParams params;

    public FeedPostDetailPanelRunnable(FeedPostDetailPanelComponent feedPostDetailPanelComponent, FeedPostDetailParams feedPostDetailParams) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{feedPostDetailPanelComponent, feedPostDetailParams});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = feedPostDetailPanelComponent;
        // Only the reference is kept, so changes made to the params object before run are what
        // showPanel sees; both fields stay null if a patch took over construction.
        this.params = feedPostDetailParams;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        FeedPostDetailPanelComponent.showPanel(this.component, this.params);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        // The try covers the hook, the proxy and showPanel, so whatever they throw, checked or
        // not, leaves run unchanged through rethrow$.
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Hand the call to the AOP proxy when runnable interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FeedPostDetailPanelRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is; the RuntimeException
        // return type only lets callers write throw rethrow$(...).
        throw (T) thrown;
    }
}
