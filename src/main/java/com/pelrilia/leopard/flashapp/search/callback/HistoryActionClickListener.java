/*
 * Click listener that ties a history entry's text to its SearchHistoryComponent. On click it
 * passes both, with the clicked view, to SearchHistoryComponent.dispatchHistoryItemClick. onClick
 * hands the click to DexAOPEntry, while __onClick_stub leads to __onClick_stub_private and then to
 * the component. Each step, and the constructor, can be replaced through PatchProxy while the
 * static changeQuickRedirect is set.
 */
package com.pelrilia.leopard.flashApp.search.callback;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.search.component.SearchHistoryComponent;

public final class HistoryActionClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SearchHistoryComponent component;
    /**
     * The entry text as given to the constructor. It is passed on as-is, so a null value reaches
     * dispatchHistoryItemClick unchanged.
     */
    public String text;

    public HistoryActionClickListener(SearchHistoryComponent searchHistoryComponent, String text) {
        if (changeQuickRedirect != null) {
            // A non-null ConstructorCode runs afterSuper and returns, which leaves component and
            // text unassigned by this constructor.
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{searchHistoryComponent, text});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.component = searchHistoryComponent;
        this.text = text;
    }

    private final void __onClick_stub_private(View view) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "2", View.class, Void.TYPE).isSupported) {
            // HistoryTagClickListener holds the same two fields but routes the click to
            // dispatchHistoryItemDelete instead of here.
            SearchHistoryComponent.dispatchHistoryItemClick(this.component, this.text, view);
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
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(HistoryActionClickListener.class, this, view);
            }
        } catch (Throwable undeclared) {
            // The unchecked generic cast lets any throwable, including checked ones, leave onClick
            // unchanged. The throw keyword only satisfies the compiler, because sneakyThrow never
            // returns.
            throw sneakyThrow(undeclared);
        }
    }

    /* Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
