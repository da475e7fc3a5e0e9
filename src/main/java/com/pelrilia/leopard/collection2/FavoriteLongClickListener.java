/*
 * Long-click listener that holds an adapter, the item view, a BaseViewHolder, an extras map and a
 * FavoriteInfoVOPB, and returns MyCollectionAdapter.onLongPress for them plus the pressed view.
 * Unlike the click listeners, every level returns a boolean, so the value from the adapter, a
 * patch or DexAOPEntry travels back to Android as the handled flag. onLongClick routes through
 * DexAOPEntry, while __onLongClick_stub leads to __onLongClick_stub_private and the adapter call.
 */
package com.pelrilia.leopard.collection2;

import android.view.View;

import com.alipay.cognicore.biz.service.rpc.favorite.model.FavoriteInfoVOPB;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnLongClickListener_onLongClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.favorite.MyCollectionAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;

public final class FavoriteLongClickListener implements View.OnLongClickListener, View$OnLongClickListener_onLongClick_androidviewView_stub {

	public static ChangeQuickRedirect redirectTarget;
	public MyCollectionAdapter adapter;
	public View itemView;
	public BaseViewHolder viewHolder;
	public HashMap extras;
	public FavoriteInfoVOPB favorite;

	/**
	 * The parameter order differs from FavoriteClickListener's: here the item view comes before
	 * the view holder.
	 */
	public FavoriteLongClickListener(MyCollectionAdapter myCollectionAdapter, View view, BaseViewHolder baseViewHolder, HashMap hashMap, FavoriteInfoVOPB favoriteInfoVOPB) {
		ChangeQuickRedirect redirect = redirectTarget;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{myCollectionAdapter, view, baseViewHolder, hashMap, favoriteInfoVOPB});
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		this.adapter = myCollectionAdapter;
		this.itemView = view;
		this.viewHolder = baseViewHolder;
		this.extras = hashMap;
		this.favorite = favoriteInfoVOPB;
	}

	private final boolean __onLongClick_stub_private(View view) {
		ChangeQuickRedirect redirect = redirectTarget;
		if (redirect != null) {
			PatchProxyResult proxy = PatchProxy.proxy(view, this, redirect, "2", View.class, boolean.class);
			if (proxy.isSupported) {
				// proxy.result is unboxed here, so a patch that supports this index must return a
				// non-null Boolean, or a NullPointerException follows.
				return (Boolean) proxy.result;
			}
		}
		return MyCollectionAdapter.onLongPress(adapter, itemView, viewHolder, extras, favorite, view);
	}

	@Override
	public final boolean __onLongClick_stub(View view) {
		ChangeQuickRedirect redirect = redirectTarget;
		if (redirect != null) {
			PatchProxyResult proxy = PatchProxy.proxy(view, this, redirect, "1", View.class, boolean.class);
			if (proxy.isSupported) {
				return (Boolean) proxy.result;
			}
		}
		return __onLongClick_stub_private(view);
	}

	@Override
	public final boolean onLongClick(View view) {
		try {
			ChangeQuickRedirect redirect = redirectTarget;
			if (redirect != null) {
				PatchProxyResult proxy = PatchProxy.proxy(view, this, redirect, "3", View.class, boolean.class);
				if (proxy.isSupported) {
					return (Boolean) proxy.result;
				}
			}
			// The AOP entry's boolean is returned as is, and true tells Android the long press was
			// consumed.
			return DexAOPEntry.android_view_View_OnLongClickListener_onLongClick_proxy(FavoriteLongClickListener.class, this, view);
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	// Rethrows any throwable unchanged without declaring it
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
