/*
 * Runnable holding a single component reference and passing it to
 * FeedPostDetailContentComponent.Q0 when run. A non-null quickRedirect gives a patch the first
 * chance at the constructor and at each method. An unpatched run goes through DexAOPEntry when
 * sFlag has the 2 bit set, and otherwise straight to the private body, which __run_stub also
 * reaches.
 */
package com.pelrilia.leopard.comment2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.FeedPostDetailContentComponent;

public final class FeedPostRefreshTask implements Runnable_run__stub, Runnable {
    // Set when a hot patch is loaded; lets the patch replace the methods below.
    public static ChangeQuickRedirect quickRedirect;
    public FeedPostDetailContentComponent component;

    /**
     * If the patch returns constructor code, the component field is left unassigned and stays null
     * unless afterSuper sets it.
     */
    public FeedPostRefreshTask(FeedPostDetailContentComponent component) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        FeedPostDetailContentComponent.Q0(this.component);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // The mask tests a single bit, so other bits of sFlag have no effect here; for example,
        // sFlag 3 takes the proxy path and sFlag 1 the direct one.
        if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(FeedPostRefreshTask.class, this);
        } else {
            __run_stub_private();
        }
    }
}
