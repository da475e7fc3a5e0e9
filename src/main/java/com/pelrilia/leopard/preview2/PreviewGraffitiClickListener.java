/*
 * Routes a click to PreviewGraffitiActionComponent.handleVideoClick with the component held since
 * construction. onClick passes the listener to DexAOPEntry, whose callback lands in __onClick_stub
 * and then __onClick_stub_private, where the handler is called with the clicked view. The
 * constructor and the three click stages each check the static changeQuickRedirect first. They
 * return without running their body when PatchProxy says the call is supported.
 */
package com.pelrilia.leopard.preview2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.ui.component.PreviewGraffitiActionComponent;

public final class PreviewGraffitiClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub  {
	// Hot-patch redirect; when set, PatchProxy may take over the methods below.
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Public and non-final, so it can be reassigned after construction; each click uses the
	 * current value.
	 */
	public PreviewGraffitiActionComponent graffitiComponent;

	public PreviewGraffitiClickListener(PreviewGraffitiActionComponent graffitiComponent) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			// A non-null ConstructorCode ends construction after afterSuper, skipping the
			// assignment below.
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{graffitiComponent});
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		this.graffitiComponent = graffitiComponent;
	}

	private final void __onClick_stub_private(View view) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
			return;
		}
		// Runs only after keys "3", "1" and "2" have all been checked and none was supported.
		PreviewGraffitiActionComponent.handleVideoClick(graffitiComponent, view);
	}

	@Override
	public final void __onClick_stub(View view) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
			return;
		}
		// Reached from the AOP callback; the only route from there to the handler.
		__onClick_stub_private(view);
	}

	@Override
	public final void onClick(View view) {
		try {
			ChangeQuickRedirect redirect = changeQuickRedirect;
			if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
				return;
			}
			// Routed through the AOP layer, which calls back into __onClick_stub.
			DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PreviewGraffitiClickListener.class, this, view);
		} catch (Throwable undeclared$) {
			// Any Throwable from the redirect or AOP call is rethrown unchanged, checked or not.
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Erasure makes the cast to T a no-op, which lets a checked exception leave a method that
	 * declares none.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
