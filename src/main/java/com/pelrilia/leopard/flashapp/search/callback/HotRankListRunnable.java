/*
 * Lets SearchHotRankComponent.updateHotRankList run at a later time. It stores a hot-rank list and
 * its component and passes both to that static method when run. Control enters at run, which
 * either defers to DexAOPEntry's run proxy or calls __run_stub_private directly. __run_stub is a
 * second path to the same private body. Whenever the static quickRedirect hook is set, the
 * constructor and each method offer the call to PatchProxy first.
 */
package com.pelrilia.leopard.flashApp.search.callback;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.search.component.SearchHotRankComponent;

import java.util.List;

/**
 * 加载热搜头条数据
 *
 */
public final class HotRankListRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * 热搜头条
     */
    public List items;
    /**
     * 父容器
     */
    public SearchHotRankComponent rankComponent;

    /**
     * 构造器
     *
     * @param items         热搜头条
     * @param rankComponent 父容器
     */
    public HotRankListRunnable(List items, SearchHotRankComponent rankComponent) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // If PatchProxy supplies a ConstructorCode, afterSuper runs and the list and component
            // are never stored.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{items, rankComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.items = items;
        this.rankComponent = rankComponent;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = quickRedirect;
        // A supported result for id "2" stops the list update.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The list comes first and the component second, the same order as
        // EditorPickListRunnable's update call. Neither value is checked for null here.
        SearchHotRankComponent.updateHotRankList(this.items, this.rankComponent);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = quickRedirect;
        // This stub method only adds a hook check under id "1" before the shared body.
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
            // Bit 2 of DexAOPCenter.sFlag decides whether the proxy or the private body handles
            // the run.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(HotRankListRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Checked and unchecked throwables from anywhere in the try are passed on unwrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * 不经包装地重新抛出任意异常
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, the cast cannot fail, and the original exception object is what
        // callers see.
        throw (T) thrown;
    }
}
