/*
 * A click listener that binds one image item and its view delegate. It routes each click to
 * ImageCardItemViewDelegate.ViewHolder.onImageCardClick with the item, the delegate and the
 * clicked view. onClick hands the click to the AOP entry, while __onClick_stub() and the private
 * body each run their own hot-patch check before the handler is reached. Both fields are set only
 * by the unpatched constructor.
 */
package com.pelrilia.leopard.v3;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.appwall.list.AppWallListImageItem;
import com.pelrilia.leopard.flashApp.fragment.record.base.delegete.ImageCardItemViewDelegate;

public final class ImageCardClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Passed first to onImageCardClick, before the delegate; null if the patched constructor
	 * returned early.
	 */
	public AppWallListImageItem imageItem;
	public ImageCardItemViewDelegate viewDelegate;

	public ImageCardClickListener(AppWallListImageItem appWallListImageItem, ImageCardItemViewDelegate imageCardItemViewDelegate) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{appWallListImageItem, imageCardItemViewDelegate});
			if (proxy != null) {
				// The patch's constructor code runs after super; returning here leaves both fields
				// null.
				proxy.afterSuper(this);
				return;
			}
		}
		this.imageItem = appWallListImageItem;
		this.viewDelegate = imageCardItemViewDelegate;
	}

	private final void __onClick_stub_private(View view) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		// Only an unhandled call reaches the static handler, so a patch that claims this key fully
		// replaces the click action.
		if (redirect == null || !PatchProxy.proxy(view, this, redirect, "2", View.class, Void.TYPE).isSupported) {
			ImageCardItemViewDelegate.ViewHolder.onImageCardClick(this.imageItem, this.viewDelegate, view);
		}
	}

	@Override
	public final void __onClick_stub(View view) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		// A handled patch here stops the call before the private body, so the handler is not
		// reached.
		if (redirect == null || !PatchProxy.proxy(view, this, redirect, "1", View.class, Void.TYPE).isSupported) {
			__onClick_stub_private(view);
		}
	}

	@Override
	public final void onClick(View view) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		// When the patch handles onClick, the AOP entry is not called at all.
		if (redirect == null || !PatchProxy.proxy(view, this, redirect, "3", View.class, Void.TYPE).isSupported) {
			// Clicks are always dispatched through the AOP entry
			DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ImageCardClickListener.class, this, view);
		}
	}
}
