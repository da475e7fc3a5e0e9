/*
 * Click listener that passes a tap on a collection tab to
 * MyCollectionTabBarLayout.dispatchTabItemClick, together with the tab bar, index and item stored
 * at construction. A click goes from onClick to the AOP entry, then to __onClick_stub, and then to
 * __onClick_stub_private, which makes the dispatch. The constructor and each of these three
 * methods first read the shared static changeQuickRedirect. Each one stops early when a patch
 * reports it handled the call, so a patch can take over at any stage.
 */
package com.pelrilia.leopard.collection3;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.favorite.model.MyCollectionTabItem;
import com.pelrilia.leopard.favorite.view.MyCollectionTabBarLayout;

public final class CollectionTabClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch hook: when set, a loaded patch may replace the methods below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public MyCollectionTabBarLayout tabBarLayout;
    public int index;
    public MyCollectionTabItem item;

    public CollectionTabClickListener(MyCollectionTabBarLayout tabBarLayout, int index, MyCollectionTabItem item) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When a patch returns constructor code, afterSuper runs and the assignments below are
            // skipped, leaving tabBarLayout and item null and index 0.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{tabBarLayout, Integer.valueOf(index), item});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.tabBarLayout = tabBarLayout;
        this.index = index;
        this.item = item;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // This step passes key "2", the public stub "1" and onClick "3", so a patch can replace
        // one stage while the others still run.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // All three stored values and the clicked view go to the static dispatcher unchanged;
        // nothing here checks tabBarLayout or item for null.
        MyCollectionTabBarLayout.dispatchTabItemClick(tabBarLayout, index, item, view);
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
            // The AOP entry calls back into __onClick_stub.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(CollectionTabClickListener.class, this, view);
        } catch (Throwable thrown) {
            // sneakyThrow never returns, and the throw keyword only satisfies the compiler, so
            // checked exceptions from the AOP path leave onClick unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
