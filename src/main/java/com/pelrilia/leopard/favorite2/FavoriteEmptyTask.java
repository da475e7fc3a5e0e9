/*
 * After its hot-patch check, run either hands itself to DexAOPEntry or calls the private body
 * directly, depending on one bit of DexAOPCenter.sFlag. __run_stub, the stub-interface entry,
 * always reaches the private body unless a patch claims the call. Both fields are public and are
 * read when the task runs, not when it is built.
 */
package com.pelrilia.leopard.favorite2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.appwall.list.AppWallListRecommendItem;
import com.pelrilia.leopard.flashApp.fragment.record.favorite.FavoriteEmptyComponent;

/**
 * Runnable that forwards its stored component and recommend item to
 * FavoriteEmptyComponent.openRecommendInChat.
 */
public final class FavoriteEmptyTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, a patch may take over each call below.
    public static ChangeQuickRedirect changeQuickRedirect;

    private final void runStubPrivate() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // A field reassigned between construction and run is the value passed here.
        FavoriteEmptyComponent.openRecommendInChat(emptyComponent, recommendItem);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        runStubPrivate();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // For example, sFlag 2 or 6 gives a nonzero result and takes the DexAOPEntry route,
            // while sFlag 0 or 1 gives zero and runs runStubPrivate directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FavoriteEmptyTask.class, this);
                return;
            }
            runStubPrivate();
        } catch (Throwable throwable) {
            // The original throwable reaches whatever runs this task, with no wrapping.
            throw rethrow(throwable);
        }
    }

    public FavoriteEmptyComponent emptyComponent;
    public AppWallListRecommendItem recommendItem;

    public FavoriteEmptyTask(FavoriteEmptyComponent emptyComponent, AppWallListRecommendItem recommendItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If the patch returns a ConstructorCode, afterSuper runs and both field assignments
            // below are skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{emptyComponent, recommendItem});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.emptyComponent = emptyComponent;
        this.recommendItem = recommendItem;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast is a no-op, so the argument itself is thrown; the return type only
        // serves throw rethrow(...) at call sites.
        throw (T) thrown;
    }
}
