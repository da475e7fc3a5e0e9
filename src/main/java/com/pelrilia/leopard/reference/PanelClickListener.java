/*
 * Click listener holding one WebViewPanelDialog that, on click, passes it and the clicked view to
 * WebViewPanelDialog.onCloseClicked. onClick forwards to DexAOPEntry, and __onClick_stub reaches
 * the same static call through __onClick_stub_private. The constructor and each method consult
 * PatchProxy, under indices "0" to "3", whenever the static redirectTarget is non-null.
 */
package com.pelrilia.leopard.reference;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.reference.WebViewPanelDialog;

public final class PanelClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
	public static ChangeQuickRedirect redirectTarget;
	public WebViewPanelDialog panel;

	public PanelClickListener(WebViewPanelDialog webViewPanelDialog) {
		ChangeQuickRedirect redirect = redirectTarget;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{webViewPanelDialog});
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		// Left unassigned when a patch ConstructorCode returns early, and onCloseClicked then
		// receives that value.
		this.panel = webViewPanelDialog;
	}

	private final void __onClick_stub_private(View view) {
		ChangeQuickRedirect redirect = redirectTarget;
		if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
			return;
		}
		WebViewPanelDialog.onCloseClicked(panel, view);
	}

	@Override
	public final void __onClick_stub(View view) {
		ChangeQuickRedirect redirect = redirectTarget;
		if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
			return;
		}
		__onClick_stub_private(view);
	}

	@Override
	public final void onClick(View view) {
		try {
			ChangeQuickRedirect redirect = redirectTarget;
			// A supported patch result ends the click here, so neither DexAOPEntry nor
			// onCloseClicked runs.
			if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
				return;
			}
			DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PanelClickListener.class, this, view);
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	// Rethrows any throwable unchanged without declaring it
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		// Erasure makes this cast unchecked, so the throwable is rethrown exactly as caught.
		throw (T) thrown;
	}
}
