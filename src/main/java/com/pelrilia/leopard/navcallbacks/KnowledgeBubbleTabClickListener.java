/*
 * Click listener that forwards a tab tap to KnowledgeBubbleNavView.dispatchTabClick with the nav
 * view and tab bound at construction. onClick does not dispatch by itself: after its redirect
 * check it hands the listener class, the instance and the view to DexAOPEntry. Within this class,
 * the dispatch path runs from __onClick_stub to __onClick_stub_private. The constructor and the
 * three click methods each consult changeQuickRedirect under their own key string, and any
 * Throwable from onClick leaves it unwrapped.
 */
package com.pelrilia.leopard.navcallbacks;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.bottomnavi.knowledgebubble.KnowledgeBubbleNavView;
import com.pelrilia.leopard.bottomnavi.knowledgebubble.KnowledgeBubbleTab;

/**
 * tab点击监听
 */
public final class KnowledgeBubbleTabClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {

    public static ChangeQuickRedirect changeQuickRedirect;
    public KnowledgeBubbleNavView navView;
    public KnowledgeBubbleTab tab;

    public KnowledgeBubbleTabClickListener(KnowledgeBubbleNavView navView, KnowledgeBubbleTab tab) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{navView, tab});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.navView = navView;
        this.tab = tab;
    }

    /**
     * Holds the only dispatchTabClick call in this class. A supported redirect under key "2" skips
     * it entirely.
     */
    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        KnowledgeBubbleNavView.dispatchTabClick(navView, tab, view);
    }

    /**
     * Entry point declared by the stub interface. It adds only its own redirect check under key
     * "1" before delegating to the private body.
     */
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
            // Passes the listener's class and instance so the click goes through DexAOPEntry
            // instead of a direct call to __onClick_stub_private.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(KnowledgeBubbleTabClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            // rethrow$ never returns normally. The throw keyword exists only for the compiler's
            // flow analysis, and the original throwable, checked or not, is what leaves onClick.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
