/*
 * Calls PreviewMultiImageComponent.onMultiImageDownloadClick when the view it is attached to is
 * clicked, using the component captured at construction. onClick hands the listener to
 * DexAOPEntry; the AOP callback enters __onClick_stub, which calls __onClick_stub_private, where
 * the handler is called. Each stage, and the constructor, first checks the shared static
 * changeQuickRedirect. Each can be cut short by a supported PatchProxy result, which also prevents
 * every later stage.
 */
package com.pelrilia.leopard.preview2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.ui.component.PreviewMultiImageComponent;

public final class PreviewMultiImageClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
	// Hot-patch redirect; when set, PatchProxy may take over the methods below.
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Public and mutable; each click reads its value at the time of the click.
	 */
	public PreviewMultiImageComponent multiImageComponent;
	public PreviewMultiImageClickListener(PreviewMultiImageComponent multiImageComponent) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			// A non-null ConstructorCode returns before the field assignment, after
			// afterSuper(this).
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
		// Reached only after the "3", "1" and "2" checks have all passed through.
		PreviewMultiImageComponent.onMultiImageDownloadClick(multiImageComponent, view);
	}

	@Override
	public final void __onClick_stub(View view) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		// Key "1" belongs to this interface method, separate from onClick's "3" and the private
		// body's "2".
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
			DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PreviewMultiImageClickListener.class, this, view);
		} catch (Throwable undeclared$) {
			// Rethrows through the erased-generic helper so that checked Throwables need no throws
			// clause.
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * The cast to T is unchecked and erased, so the caught Throwable is thrown as is; the return
	 * type only lets callers write throw rethrow$(...).
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
