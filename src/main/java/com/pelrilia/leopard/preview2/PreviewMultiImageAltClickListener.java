/*
 * Passes a click to PreviewMultiImageComponent.onMultiImageAltClick with the component given at
 * construction. The click path runs from onClick to DexAOPEntry, then from the AOP callback into
 * __onClick_stub, then into __onClick_stub_private, which calls the handler. The constructor and
 * each click stage read the static changeQuickRedirect first. They return without doing their own
 * work when PatchProxy reports the call as supported.
 */
package com.pelrilia.leopard.preview2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.ui.component.PreviewMultiImageComponent;

public final class PreviewMultiImageAltClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
	// Hot-patch redirect; when set, PatchProxy may take over the methods below.
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Assigned only on the unpatched constructor path; otherwise setting it is left to
	 * code.afterSuper(this).
	 */
	public PreviewMultiImageComponent multiImageComponent;

	public PreviewMultiImageAltClickListener(PreviewMultiImageComponent multiImageComponent) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			// Key "0" is reserved for the constructor across all the redirect checks.
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{multiImageComponent});
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		this.multiImageComponent = multiImageComponent;
	}

	private final void __onClick_stub_private(View view) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
			return;
		}
		// The handler receives the component explicitly together with the clicked view.
		PreviewMultiImageComponent.onMultiImageAltClick(multiImageComponent, view);
	}

	@Override
	public final void __onClick_stub(View view) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		// Checked only once the AOP layer calls back; a supported result skips the private stage
		// and the handler.
		if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
			return;
		}
		__onClick_stub_private(view);
	}

	@Override
	public final void onClick(View view) {
		try {
			ChangeQuickRedirect redirect = changeQuickRedirect;
			// Supported here means DexAOPEntry is never reached for this click.
			if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
				return;
			}
			// Routed through the AOP layer, which calls back into __onClick_stub.
			DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PreviewMultiImageAltClickListener.class, this, view);
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * The unchecked generic cast lets the caught Throwable, even a checked one, propagate
	 * unchanged.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
