/*
 * Forwards a click to PreviewBottomComponent.handleStyleFullAskClick along with the component this
 * listener was built with. onClick passes the listener to DexAOPEntry, whose callback enters
 * __onClick_stub and then __onClick_stub_private, where the handler is called. The constructor and
 * all three stages check the static changeQuickRedirect first. Each stops when PatchProxy.proxy
 * says it handled the call, so the handler runs only when none of the click stages is taken over.
 */
package com.pelrilia.leopard.preview2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.ui.component.PreviewBottomComponent;

public final class PreviewBottomClickListener2 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
	// Hot-patch redirect; when set, PatchProxy may take over the methods below.
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Stays unassigned by this constructor when a ConstructorCode is returned; the handler then
	 * sees whatever afterSuper left.
	 */
	public PreviewBottomComponent bottomComponent;

	public PreviewBottomClickListener2(PreviewBottomComponent bottomComponent) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{bottomComponent});
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		this.bottomComponent = bottomComponent;
	}

	private final void __onClick_stub_private(View view) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		// Innermost check, key "2": even when both outer stages run normally, a patch here still
		// keeps handleStyleFullAskClick from being called.
		if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
			return;
		}
		// The static handler receives the component explicitly rather than being called on it.
		PreviewBottomComponent.handleStyleFullAskClick(bottomComponent, view);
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
		// The try covers only the redirect check and the AOP hand-off; anything they throw leaves
		// through rethrow$ with its type intact.
		try {
			ChangeQuickRedirect redirect = changeQuickRedirect;
			if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
				return;
			}
			// Routed through the AOP layer, which calls back into __onClick_stub.
			DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PreviewBottomClickListener2.class, this, view);
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Generic sneaky throw: T is erased, so the cast never fails and the caught Throwable
	 * propagates unchanged.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
