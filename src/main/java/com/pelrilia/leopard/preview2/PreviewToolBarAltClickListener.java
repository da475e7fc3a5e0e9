/*
 * Forwards a click to PreviewToolBarComponent.onGraffitiPlayClick with the toolbar component
 * stored at construction. onClick gives the listener to DexAOPEntry, whose callback reaches
 * __onClick_stub and then __onClick_stub_private, which calls the handler. The constructor and
 * each click stage check the static changeQuickRedirect first. They exit early when PatchProxy
 * says the call is supported, so a patch at any stage stops the handler from being called.
 */
package com.pelrilia.leopard.preview2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.ui.component.PreviewToolBarComponent;

public final class PreviewToolBarAltClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
	// Hot-patch redirect; when set, PatchProxy may take over the methods below.
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Left unset by this constructor when a ConstructorCode is returned; afterSuper handles that
	 * case.
	 */
	public PreviewToolBarComponent toolBarComponent;

	public PreviewToolBarAltClickListener(PreviewToolBarComponent toolBarComponent) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			// Only the component is boxed, since it is the constructor's single parameter.
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{toolBarComponent});
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		this.toolBarComponent = toolBarComponent;
	}

	private final void __onClick_stub_private(View view) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
			return;
		}
		// The component is passed as the first argument to the static handler, followed by the
		// clicked view.
		PreviewToolBarComponent.onGraffitiPlayClick(toolBarComponent, view);
	}

	@Override
	public final void __onClick_stub(View view) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		// Supported here skips __onClick_stub_private, so keys "2" and "3" alone do not decide
		// whether the handler runs.
		if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
			return;
		}
		__onClick_stub_private(view);
	}

	@Override
	public final void onClick(View view) {
		try {
			ChangeQuickRedirect redirect = changeQuickRedirect;
			// The outermost check comes before the AOP call, so a patch under key "3" bypasses the
			// AOP layer as well.
			if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
				return;
			}
			// Routed through the AOP layer, which calls back into __onClick_stub.
			DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PreviewToolBarAltClickListener.class, this, view);
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Because T is erased, the cast never fails, so the original Throwable escapes unchanged.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
