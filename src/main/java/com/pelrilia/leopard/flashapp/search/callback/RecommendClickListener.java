/*
 * Click listener for a recommendation item. It keeps the adapter, entity and position given at
 * construction and passes them, with the clicked view, to
 * SearchRecommendComponent.RecommendAdapter.VH.onItemClick. onClick hands the click to
 * DexAOPEntry, while __onClick_stub leads to __onClick_stub_private and then to the item handler.
 * Each step can be replaced through PatchProxy, keyed by the static changeQuickRedirect and a
 * member string.
 */
package com.pelrilia.leopard.flashApp.search.callback;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.search.component.SearchRecommendComponent;
import com.pelrilia.leopard.flashApp.search.entity.SearchRecommendEntity;

public final class RecommendClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int position;
    /**
     * The adapter goes first to onItemClick. In EditorPickClickListener the component comes first
     * and the adapter fourth, so argument order differs between the two handlers.
     */
    public SearchRecommendComponent.RecommendAdapter adapter;
    public SearchRecommendEntity entity;

    public RecommendClickListener(SearchRecommendComponent.RecommendAdapter recommendAdapter, SearchRecommendEntity searchRecommendEntity, int position) {
        if (changeQuickRedirect != null) {
            // The position is boxed with Integer.valueOf for the Object array. A non-null
            // ConstructorCode runs afterSuper and returns, so the assignments below are skipped.
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{recommendAdapter, searchRecommendEntity, Integer.valueOf(position)});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.adapter = recommendAdapter;
        this.entity = searchRecommendEntity;
        this.position = position;
    }

    private final void __onClick_stub_private(View view) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "2", View.class, Void.TYPE).isSupported) {
            // The position is the one fixed at construction, not one looked up at click time.
            SearchRecommendComponent.RecommendAdapter.VH.onItemClick(this.adapter, this.entity, this.position, view);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "1", View.class, Void.TYPE).isSupported) {
            __onClick_stub_private(view);
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "3", View.class, Void.TYPE).isSupported) {
                // This always goes through DexAOPEntry and never calls the private stub directly.
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(RecommendClickListener.class, this, view);
            }
        } catch (Throwable undeclared) {
            // The unchecked cast rethrows the throwable unchanged, even a checked one, because
            // onClick declares none.
            throw sneakyThrow(undeclared);
        }
    }

    /* Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
