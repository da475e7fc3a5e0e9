/*
 * Turns a click into a call to PreviewBottomComponent.handleStylePhotoCameraPhotoClick, passing
 * the component and activity captured at construction. A click enters onClick, which hands the
 * listener to DexAOPEntry. The AOP layer then reaches __onClick_stub, which calls
 * __onClick_stub_private, which calls the static handler. The constructor and each of the three
 * click stages first read the shared static changeQuickRedirect. Each returns early when
 * PatchProxy reports the call as supported, so any stage can be taken over without the later ones
 * running.
 */
package com.pelrilia.leopard.preview2;

import android.app.Activity;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.ui.component.PreviewBottomComponent;

public final class PreviewBottomActivityClickListener3 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
	// Hot-patch redirect; when set, PatchProxy may take over the methods below.
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Assigned here only when PatchProxy returns no ConstructorCode; otherwise assignment is left
	 * to code.afterSuper(this).
	 */
	public PreviewBottomComponent bottomComponent;
	public Activity activity;
	public PreviewBottomActivityClickListener3(PreviewBottomComponent bottomComponent, Activity activity) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			// Key "0" marks the constructor; the arguments are boxed in declaration order,
			// component first.
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{bottomComponent, activity});
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		this.bottomComponent = bottomComponent;
		this.activity = activity;
	}

	private final void __onClick_stub_private(View view) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
			return;
		}
		// The view that was clicked is passed through unchanged as the third argument, after the
		// stored component and activity.
		PreviewBottomComponent.handleStylePhotoCameraPhotoClick(bottomComponent, activity, view);
	}

	@Override
	public final void __onClick_stub(View view) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		// Key "1" differs from "2" and "3", so a patch on this stage alone still lets onClick
		// reach the AOP layer.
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
			// Routed through the AOP layer, which calls back into __onClick_stub.
			DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PreviewBottomActivityClickListener3.class, this, view);
		} catch (Throwable undeclared$) {
			// rethrow$ lets a checked Throwable from the proxy calls escape a method that declares
			// none, without wrapping it.
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * The cast to the erased type T is unchecked, so the original Throwable is thrown as is; the
	 * RuntimeException return type exists only so callers can write throw rethrow$(...).
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
