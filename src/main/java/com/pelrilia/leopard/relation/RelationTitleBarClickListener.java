/*
 * Handles clicks on one tab of a relation title bar. It holds the layout, the tab's index and its
 * item, and on a click passes all three plus the clicked view to
 * FlashAppUserRelationTitleBarLayout.tabItemClick. A click goes through three stages: onClick,
 * then the AOP entry into __onClick_stub, then __onClick_stub_private. The static redirect is
 * checked at each stage, so a patch can end the click at any of them.
 */
package com.pelrilia.leopard.relation;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.user.relation.FlashAppUserRelationTitleBarLayout;
import com.pelrilia.leopard.flashApp.user.relation.model.FlashAppUserRelationTabItem;

public final class RelationTitleBarClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {

	// Hot-patch redirect; when set, a patch may take over each method below.
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public void __onClick_stub(View v) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
			return;
		}
		__onClick_stub_private(v);
	}

	@Override
	public void onClick(View v) {
		try {
			ChangeQuickRedirect redirect = changeQuickRedirect;
			if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
				return;
			}
			// Routed through the AOP entry, which ends in __onClick_stub.
			DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(RelationTitleBarClickListener.class, this, v);
		} catch (Throwable throwable) {
			// The generic helper lets a checked throwable leave onClick unchanged, even though
			// onClick cannot declare it. The throw keyword only tells the compiler that this path
			// ends.
			throw rethrowUnchecked(throwable);
		}
	}

	public FlashAppUserRelationTitleBarLayout titleBarLayout;
	public int tabIndex;
	public FlashAppUserRelationTabItem tabItem;

	public RelationTitleBarClickListener(FlashAppUserRelationTitleBarLayout titleBarLayout, int tabIndex, FlashAppUserRelationTabItem tabItem) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			// If the patch returns constructor code, the constructor returns before the
			// assignments below. The three fields then keep their defaults, null and 0, unless
			// that code sets them.
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{titleBarLayout, Integer.valueOf(tabIndex), tabItem});
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		this.titleBarLayout = titleBarLayout;
		this.tabIndex = tabIndex;
		this.tabItem = tabItem;
	}

	private void __onClick_stub_private(View v) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
			return;
		}
		FlashAppUserRelationTitleBarLayout.tabItemClick(titleBarLayout, tabIndex, tabItem, v);
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The cast to T is erased at run time, so the original throwable is thrown as is. T is
		// inferred as an unchecked type at the call site, so the caller needs no throws clause.
		throw (T) thrown;
	}
}
