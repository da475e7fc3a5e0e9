/*
 * Sends a click to PreviewBottomComponent.handleStyleFullCreativeClick with four values: the
 * component, the Context and the View stored at construction, and the View that was clicked.
 * onClick hands off to DexAOPEntry, which calls __onClick_stub, which calls
 * __onClick_stub_private, where the handler runs. The constructor and every click stage read the
 * static changeQuickRedirect first. They stop early when PatchProxy reports the call as supported.
 */
package com.pelrilia.leopard.preview2;

import android.content.Context;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.ui.component.PreviewBottomComponent;

public final class PreviewBottomViewClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
	// Hot-patch redirect; when set, PatchProxy may take over the methods below.
	public static ChangeQuickRedirect changeQuickRedirect;
	public PreviewBottomComponent bottomComponent;
	public Context context;
	/**
	 * A view fixed at construction, distinct from the clickedView argument of the click methods;
	 * both reach the handler.
	 */
	public View view;

	public PreviewBottomViewClickListener(PreviewBottomComponent bottomComponent, Context context, View view) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			// All three constructor arguments are boxed in order: component, context, view.
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{bottomComponent, context, view});
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		this.bottomComponent = bottomComponent;
		this.context = context;
		// Assigned only when no ConstructorCode took over construction above.
		this.view = view;
	}

	private final void __onClick_stub_private(View clickedView) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(clickedView, this, redirect, "2", View.class, void.class).isSupported) {
			return;
		}
		// The stored view comes before clickedView, so swapping them would hand the handler the
		// wrong view in each position.
		PreviewBottomComponent.handleStyleFullCreativeClick(bottomComponent, context, view, clickedView);
	}

	@Override
	public final void __onClick_stub(View clickedView) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(clickedView, this, redirect, "1", View.class, void.class).isSupported) {
			return;
		}
		__onClick_stub_private(clickedView);
	}

	@Override
	public final void onClick(View clickedView) {
		try {
			ChangeQuickRedirect redirect = changeQuickRedirect;
			// Key "3" guards the outermost stage; a supported result here skips the AOP layer and
			// both inner stages.
			if (redirect != null && PatchProxy.proxy(clickedView, this, redirect, "3", View.class, void.class).isSupported) {
				return;
			}
			// Routed through the AOP layer, which calls back into __onClick_stub.
			DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PreviewBottomViewClickListener.class, this, clickedView);
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * The erased cast never fails at runtime, so the original Throwable escapes as is; it is
	 * declared to return RuntimeException only so callers can throw its result.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
