/*
 * Packages a call to AppWallListEmptyComponentV2.handleRecommendItem as a Runnable, keeping the
 * component and recommend item given to the constructor until the task runs. Each method reads the
 * static changeQuickRedirect first. When it is non-null and PatchProxy marks the call supported,
 * the method returns without its own logic. The plain path of run and the __run_stub entry both
 * end in __run_stub_private.
 */
package com.pelrilia.leopard.appwall.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.appwall.list.AppWallListEmptyComponentV2;
import com.pelrilia.leopard.appwall.list.AppWallListRecommendItem;

public final class EmptyComponentTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * All instances share this field, and each method reads it fresh. When it is null, every patch
     * check is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public AppWallListEmptyComponentV2 component;
    public AppWallListRecommendItem item;

    public EmptyComponentTask(AppWallListEmptyComponentV2 appWallListEmptyComponentV2, AppWallListRecommendItem appWallListRecommendItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{appWallListEmptyComponentV2, appWallListRecommendItem});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = appWallListEmptyComponentV2;
        this.item = appWallListRecommendItem;
    }

    /**
     * The stored fields pass through unchanged, so the outcome, including any handling of null,
     * rests on handleRecommendItem.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        AppWallListEmptyComponentV2.handleRecommendItem(component, item);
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
            // Route through DexAOP when Runnable hooks are enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // The class literal and this go to the proxy, and run returns at once without
                // calling the private body itself.
                DexAOPEntry.java_lang_Runnable_run_proxy(EmptyComponentTask.class, this);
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
