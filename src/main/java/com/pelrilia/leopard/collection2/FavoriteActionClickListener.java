/*
 * Click listener that holds an adapter, an extras map and a FavoriteInfoVOPB, and on click passes
 * them with the clicked view to MyCollectionAdapter.onCancelClick. onClick hands the event to
 * DexAOPEntry and never calls the body itself. __onClick_stub and __onClick_stub_private form the
 * plain path to the adapter call. The constructor and each method first ask PatchProxy, under its
 * own index and through the shared static redirectTarget, whether a patch replaces it.
 */
package com.pelrilia.leopard.collection2;

import android.view.View;

import com.alipay.cognicore.biz.service.rpc.favorite.model.FavoriteInfoVOPB;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.favorite.MyCollectionAdapter;

import java.util.HashMap;

public final class FavoriteActionClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {

	/**
	 * While this is null, every method skips PatchProxy and runs its own body.
	 */
	public static ChangeQuickRedirect redirectTarget;
	public MyCollectionAdapter adapter;
	public HashMap extras;
	public FavoriteInfoVOPB favorite;

	public FavoriteActionClickListener(MyCollectionAdapter myCollectionAdapter, HashMap hashMap, FavoriteInfoVOPB favoriteInfoVOPB) {
		ChangeQuickRedirect redirect = redirectTarget;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{myCollectionAdapter, hashMap, favoriteInfoVOPB});
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		this.adapter = myCollectionAdapter;
		this.extras = hashMap;
		this.favorite = favoriteInfoVOPB;
	}

	private final void __onClick_stub_private(View view) {
		ChangeQuickRedirect redirect = redirectTarget;
		if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
			return;
		}
		MyCollectionAdapter.onCancelClick(adapter, extras, favorite, view);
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
			if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
				return;
			}
			// Any throwable from the patch check or this call leaves through rethrow$, so checked
			// ones are not wrapped.
			DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FavoriteActionClickListener.class, this, view);
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	// Rethrows any throwable unchanged without declaring it
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
