/*
 * Schedules a refresh of one hot-rank component. The Runnable holds only the component and, when
 * run, calls SearchHotRankComponent.refreshHotRank with it. run goes either to DexAOPEntry's run
 * proxy or straight to __run_stub_private, and __run_stub also ends in that private method. The
 * static quickRedirect hook is consulted first by the constructor and by each method, with a
 * different id string for each.
 */
package com.pelrilia.leopard.flashApp.search.callback;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.search.component.SearchHotRankComponent;

/**
 * 热搜更新数据
 *
 */
public final class HotRankRefreshRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * 父容器
     */
    public SearchHotRankComponent rankComponent;

    /**
     * 构造方法
     *
     * @param component 父容器
     */
    public HotRankRefreshRunnable(SearchHotRankComponent component) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // The single component is the only PatchProxy argument. A returned ConstructorCode
            // skips the assignment after afterSuper.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.rankComponent = component;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = quickRedirect;
        // Returning early here means refreshHotRank is not called for this run.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The stored component is passed unchecked; the runnable carries no other state.
        SearchHotRankComponent.refreshHotRank(this.rankComponent);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = quickRedirect;
        // Id "1" lets the hook intercept entry through the stub interface separately from run.
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = quickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // If bit 2 of DexAOPCenter.sFlag is set, this object goes to DexAOPEntry's run proxy
            // instead of the private body.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(HotRankRefreshRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Any throwable from the try, including from the hook or proxy, escapes unwrapped
            // through rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * 不经包装地重新抛出任意异常
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased generic cast lets checked exceptions pass through a signature that declares
        // none.
        throw (T) thrown;
    }
}
