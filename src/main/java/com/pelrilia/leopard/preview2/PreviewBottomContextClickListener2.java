/*
 * Connects a click to PreviewBottomComponent.handleStyleFullDownloadClick, supplying the component
 * and Context stored when the listener was made. onClick gives the listener to DexAOPEntry, which
 * calls back into __onClick_stub. That method calls __onClick_stub_private, which calls the
 * handler. The constructor and each of the three click methods consult the static
 * changeQuickRedirect before their own body. They return at once when PatchProxy marks the call
 * supported, which also skips every later stage.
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

public final class PreviewBottomContextClickListener2 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
	// Hot-patch redirect; when set, PatchProxy may take over the methods below.
	public static ChangeQuickRedirect changeQuickRedirect;
	public PreviewBottomComponent bottomComponent;
	/**
	 * Held by reference and passed to the handler on each click, between the component and the
	 * clicked view.
	 */
	public Context context;
	public PreviewBottomContextClickListener2(PreviewBottomComponent bottomComponent, Context context) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			// Arguments go to PatchProxy as an array in parameter order: component, then context.
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{bottomComponent, context});
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		// Both fields are set only on this unpatched path.
		this.bottomComponent = bottomComponent;
		this.context = context;
	}

	private final void __onClick_stub_private(View view) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
			return;
		}
		// Argument order is stored component, stored context, then the view from the click.
		PreviewBottomComponent.handleStyleFullDownloadClick(bottomComponent, context, view);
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
			// This check precedes the AOP hand-off, so a patch on key "3" keeps DexAOPEntry from
			// being reached at all.
			if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
				return;
			}
			// Routed through the AOP layer, which calls back into __onClick_stub.
			DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PreviewBottomContextClickListener2.class, this, view);
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Unchecked cast through erased T rethrows the caught Throwable unchanged; the declared return
	 * type only satisfies the throw expression at the call site.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
