/*
 * A click listener for one search result item. It captures the adapter, the result entity and its
 * position when built, and on click calls SearchResultAdapter.VH.onItemClick with those three
 * values plus the clicked view. onClick always hands off to DexAOPEntry, which is expected to
 * re-enter through __onClick_stub and then __onClick_stub_private, where the call is made. Each of
 * these steps, and the constructor, first lets the static instantRunRedirect take over through
 * PatchProxy under its own id string.
 */
package com.pelrilia.leopard.flashApp.search.callbacks;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.search.entity.SearchContentCardEntity;
import com.pelrilia.leopard.flashApp.search.fragment.FlashAppSearchFragment;

public final class ResultClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {

    public FlashAppSearchFragment.SearchResultAdapter adapter;
    public SearchContentCardEntity entity;
    /**
     * Captured at construction and never re-read, so a click reports the position the item had
     * when this listener was created.
     */
    public int position;
    // Hot-patch hook; when set, calls are routed through PatchProxy first
    public static ChangeQuickRedirect instantRunRedirect;

    public ResultClickListener(FlashAppSearchFragment.SearchResultAdapter searchResultAdapter, SearchContentCardEntity searchContentCardEntity, int i) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            // The int is boxed with Integer.valueOf because the redirect takes its arguments as an
            // Object array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{searchResultAdapter, searchContentCardEntity, Integer.valueOf(i)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.adapter = searchResultAdapter;
        this.entity = searchContentCardEntity;
        this.position = i;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // All three stored values are passed even if a redirected construction left them unset, in
        // which case they are null or 0.
        FlashAppSearchFragment.SearchResultAdapter.VH.onItemClick(this.adapter, this.entity, this.position, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Dispatch through the AOP layer, which calls back into __onClick_stub
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ResultClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throws the given Throwable unchanged; the cast to T lets checked exceptions leave onClick
     * without wrapping, and the return type lets the call site use throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
