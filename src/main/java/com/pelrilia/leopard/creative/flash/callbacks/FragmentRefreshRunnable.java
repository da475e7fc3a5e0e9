/*
 * Runnable that delivers a loaded page to
 * MyCreativeFlashAppFragment.handlePageLoadedBridge(fragment, flag, items, refresh), using values
 * captured when it was built. run checks changeQuickRedirect first. When bit 2 of
 * DexAOPCenter.sFlag is set, it hands itself to DexAOPEntry's Runnable proxy; otherwise it calls
 * the private body directly. __run_stub is a second entry that also leads to the private body
 * after its own redirect check.
 */
package com.pelrilia.leopard.creative.flash.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.my.flash.MyCreativeFlashAppFragment;

import java.util.List;

public final class FragmentRefreshRunnable implements Runnable_run__stub, Runnable {
    // Hot-patch hook; when set, calls may be redirected to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    public MyCreativeFlashAppFragment fragment;
    /**
     * Boolean passed to the bridge as given; this class does not read it.
     */
    public boolean flag;
    /**
     * The list reference is stored without copying, so changes the caller makes before run
     * executes are what the bridge sees.
     */
    public List items;
    public boolean refresh;

    public FragmentRefreshRunnable(MyCreativeFlashAppFragment fragment, boolean flag, List items, boolean refresh) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Both booleans are boxed so that the four arguments fit the Object array in
            // constructor order.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{fragment, Boolean.valueOf(flag), items, Boolean.valueOf(refresh)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = fragment;
        this.flag = flag;
        this.items = items;
        this.refresh = refresh;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        MyCreativeFlashAppFragment.handlePageLoadedBridge(this.fragment, this.flag, this.items, this.refresh);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Go through the AOP proxy only when runnable interception is enabled.
        if ((DexAOPCenter.sFlag & 2) != 0) {
            // With sFlag 6, 6 & 2 gives 2 and this path runs; with sFlag 5, 5 & 2 gives 0 and the
            // private body runs directly.
            DexAOPEntry.java_lang_Runnable_run_proxy(FragmentRefreshRunnable.class, this);
            return;
        }
        // The direct path skips __run_stub, so only the redirect checks in run and in the private
        // body apply.
        __run_stub_private();
    }
}
