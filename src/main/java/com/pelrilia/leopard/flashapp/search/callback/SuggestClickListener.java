/*
 * Click listener for one row of the search suggestion list. It captures the adapter, a tag, the
 * keyword, the suggestion entity and the row position at construction, and on click passes them
 * all, with the clicked view, to the static
 * SearchSuggestComponent.SuggestAdapter.VH.invokeOnDataClick. onClick checks the patch hook and
 * then goes through the DexAOPEntry proxy. __onClick_stub and the private body each check the hook
 * again under their own id before the handler runs, and exceptions leave onClick unwrapped.
 */
package com.pelrilia.leopard.flashApp.search.callback;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.search.component.SearchSuggestComponent;
import com.pelrilia.leopard.flashApp.search.entity.SearchSuggestEntity;

public final class SuggestClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch hook: when set, a loaded patch may take over the methods below.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Adapter that owns the row; it is passed back to the handler on every click.
     */
    public SearchSuggestComponent.SuggestAdapter adapter;

    public SearchSuggestEntity entity;

    /**
     * Keyword bound when this row's listener was built, so the click reports that value rather
     * than whatever is current at click time.
     */
    public String keyword;

    /**
     * Row position captured at construction; it is not refreshed if the list changes after the
     * listener is created.
     */
    public int position;

    public String tag;

    public SuggestClickListener(SearchSuggestComponent.SuggestAdapter suggestAdapter, String tag, String keyword, SearchSuggestEntity searchSuggestEntity, int position) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The int position is boxed so it can travel in the Object[] handed to the patch; if
            // the patch builds the object, none of the five fields below are set.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{suggestAdapter, tag, keyword, searchSuggestEntity, Integer.valueOf(position)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.adapter = suggestAdapter;
        this.tag = tag;
        this.keyword = keyword;
        this.entity = searchSuggestEntity;
        this.position = position;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // All five captured values go to the handler in constructor order, followed by the clicked
        // view.
        SearchSuggestComponent.SuggestAdapter.VH.invokeOnDataClick(this.adapter, this.tag, this.keyword, this.entity, this.position, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Dispatched through the AOP layer, which ends up in __onClick_stub.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(SuggestClickListener.class, this, view);
        } catch (Throwable throwable) {
            // Passes the caught Throwable on unchanged, so a failure inside invokeOnDataClick
            // surfaces as the original exception.
            throw rethrow(throwable);
        }
    }

    /**
     * The cast to T is erased at runtime, so any Throwable, checked or not, is thrown as is; the
     * RuntimeException return type only allows the throw rethrow(...) form in onClick.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
