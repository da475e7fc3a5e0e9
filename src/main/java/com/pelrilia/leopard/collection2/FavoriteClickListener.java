/*
 * Click listener that holds an adapter, a BaseViewHolder, an extras map, the item view and a
 * FavoriteInfoVOPB, and forwards all five with the clicked view to
 * MyCollectionAdapter.onCollectionClick. onClick sends the event through DexAOPEntry instead of
 * running the body directly. __onClick_stub leads to __onClick_stub_private, which makes the
 * adapter call. All instances share the static redirectTarget, and while it is set each method
 * consults PatchProxy under its own index before its own code.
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
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;

public final class FavoriteClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
	public static ChangeQuickRedirect redirectTarget;
	public MyCollectionAdapter adapter;
	public BaseViewHolder viewHolder;
	public HashMap extras;
	public View itemView;
	public FavoriteInfoVOPB favorite;

	/**
	 * The view stored here is kept apart from the view later passed to onClick, so the adapter
	 * receives both, and the two need not be the same.
	 */
	public FavoriteClickListener(MyCollectionAdapter myCollectionAdapter, BaseViewHolder baseViewHolder, HashMap hashMap, View view, FavoriteInfoVOPB favoriteInfoVOPB) {
		ChangeQuickRedirect redirect = redirectTarget;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{myCollectionAdapter, baseViewHolder, hashMap, view, favoriteInfoVOPB});
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		this.adapter = myCollectionAdapter;
		this.viewHolder = baseViewHolder;
		this.extras = hashMap;
		this.itemView = view;
		this.favorite = favoriteInfoVOPB;
	}

	private final void __onClick_stub_private(View view) {
		ChangeQuickRedirect redirect = redirectTarget;
		if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
			return;
		}
		MyCollectionAdapter.onCollectionClick(adapter, viewHolder, extras, itemView, favorite, view);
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
			DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FavoriteClickListener.class, this, view);
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	// Rethrows any throwable unchanged without declaring it
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		// The cast to T is erased, so nothing is checked at run time and the original throwable,
		// checked or not, propagates. The RuntimeException return type only lets callers write
		// throw.
		throw (T) thrown;
	}
}
