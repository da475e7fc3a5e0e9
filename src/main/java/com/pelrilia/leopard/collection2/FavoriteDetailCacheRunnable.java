/*
 * Wraps a single favorite-detail query result as a Runnable whose only work is one call to
 * FavoriteDetailCache.INSTANCE.saveFavoriteDetail. Depending on a flag bit, run may hand itself to
 * the DexAOPEntry proxy instead of doing the work inline. __run_stub gives the stub interface its
 * own entry into the same private body, so every direct path ends in __run_stub_private, which
 * performs the save unless a patch intercepts it.
 */
package com.pelrilia.leopard.collection2;

import com.alipay.cognicore.biz.service.rpc.favorite.result.FavoriteDetailQueryResultPB;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.favorite.FavoriteDetailCache;

/**
 * Runnable that passes one query result to FavoriteDetailCache.saveFavoriteDetail. The redirect is
 * checked at each of its three entry points under ids "1", "2" and "3".
 */
public final class FavoriteDetailCacheRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Stored as given, with no null check, and stays null if the redirect takes over construction.
    */
   public FavoriteDetailQueryResultPB queryResult;

    public FavoriteDetailCacheRunnable(FavoriteDetailQueryResultPB favoriteDetailQueryResultPB) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{favoriteDetailQueryResultPB});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
         this.queryResult = favoriteDetailQueryResultPB;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Reached from both __run_stub and run, so a call through __run_stub passes the redirect
        // twice: first under "1", then under "2".
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        FavoriteDetailCache.INSTANCE.saveFavoriteDetail(this.queryResult);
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
            // When the AOP hook is enabled, run through its proxy instead of directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FavoriteDetailCacheRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Any Throwable, checked ones included, propagates unwrapped. Writing throw lets the
            // compiler see that this path ends, even though sneakyThrow itself never returns
            // normally.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
