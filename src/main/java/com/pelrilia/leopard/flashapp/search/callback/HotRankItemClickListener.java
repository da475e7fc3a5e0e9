/*
 * Makes a hot-rank row clickable. It captures the component, the row's HotRankEntity, the row
 * position and the adapter when the listener is created. On a click, those four values and the
 * clicked view are given to SearchHotRankComponent.HotRankAdapter.VH.onItemClick. onClick never
 * calls __onClick_stub_private itself; it passes the listener and the view to DexAOPEntry's
 * onClick proxy. __onClick_stub, from the stub interface, leads to the private method. The
 * constructor and all three methods check the static quickRedirect hook before anything else.
 */
package com.pelrilia.leopard.flashApp.search.callback;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.search.component.SearchHotRankComponent;
import com.pelrilia.leopard.flashApp.search.entity.HotRankEntity;

/**
 * 热搜条目点击监听器
 *
 */
public final class HotRankItemClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * 父容器
     */
    public SearchHotRankComponent rankComponent;
    /**
     * 数据实体
     */
    public HotRankEntity entity;
    /**
     * 位置
     */
    public int position;
    /**
     * 数据适配器
     */
    public SearchHotRankComponent.HotRankAdapter adapter;

    /**
     * 构造方法
     *
     * @param rankComponent 父容器
     * @param entity        数据实体
     * @param position      位置
     * @param adapter       数据适配器
     */
    public HotRankItemClickListener(SearchHotRankComponent rankComponent, HotRankEntity entity, int position, SearchHotRankComponent.HotRankAdapter adapter) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // position is boxed with Integer.valueOf because the PatchProxy argument array holds
            // only objects.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{rankComponent, entity, Integer.valueOf(position), adapter});
            if (code != null) {
                // On this path afterSuper replaces the field assignments, so all four fields keep
                // their defaults.
                code.afterSuper(this);
                return;
            }
        }
        // The position is fixed at construction, so a listener created for one row still reports
        // that row's position if the list changes later.
        this.rankComponent = rankComponent;
        this.entity = entity;
        this.position = position;
        this.adapter = adapter;
    }

    private final void __onClick_stub_private(View p1) {
        ChangeQuickRedirect redirect = quickRedirect;
        // The clicked view goes to PatchProxy along with View.class and void.class, so the hook
        // receives both the argument and its type, plus the return type.
        if (redirect != null && PatchProxy.proxy(p1, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The clicked view goes last, after the four captured values.
        SearchHotRankComponent.HotRankAdapter.VH.onItemClick(this.rankComponent, this.entity, this.position, this.adapter, p1);
    }

    @Override
    public final void __onClick_stub(View p1) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(p1, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(p1);
    }

    @Override
    public final void onClick(View p1) {
        try {
            ChangeQuickRedirect redirect = quickRedirect;
            // Id "3" belongs to onClick, while the stub methods use "1" and "2".
            if (redirect != null && PatchProxy.proxy(p1, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Unlike the runnables, onClick checks no DexAOPCenter flag: every click that the hook
            // does not claim goes through this proxy call.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(HotRankItemClickListener.class, this, p1);
        } catch (Throwable throwable) {
            // Exceptions from the hook or the proxy leave onClick unchanged through rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * 不经包装地重新抛出任意异常
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets any throwable, checked or unchecked, escape without a wrapper.
        throw (T) thrown;
    }
}
