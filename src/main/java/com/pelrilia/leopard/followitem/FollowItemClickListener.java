/*
 * Click listener for a follow-list row that forwards to
 * FollowItemViewDelegate.ViewHolder.onFollowItemClick. It passes the holder and item captured at
 * construction, plus the clicked view. Unlike the runnables, onClick has no DexAOPCenter.sFlag
 * test: after patch key "3" it always hands off to DexAOPEntry's click proxy. __onClick_stub
 * checks key "1" and calls __onClick_stub_private, which checks key "2" and makes the real call.
 * Each patch check passes the View and its class so the patch receives the clicked view.
 */
package com.pelrilia.leopard.followitem;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.user.relation.delegate.FollowItemViewDelegate;
import com.pelrilia.leopard.flashApp.user.relation.model.FollowListItem;

public final class FollowItemClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {

	// Hot-patch redirect, set by the patch framework
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * First argument to onFollowItemClick; it belongs to the row this listener was created for.
	 */
	public FollowItemViewDelegate.ViewHolder viewHolder;

	/**
	 * Row data handed along with the holder on every click.
	 */
	public FollowListItem followListItem;

	/**
	 * If changeQuickRedirect yields a ConstructorCode, the patch sets up this object and both fields stay null
	 * unless it assigns them.
	 */
	public FollowItemClickListener(FollowItemViewDelegate.ViewHolder viewHolder, FollowListItem followListItem) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewHolder, followListItem});
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		this.viewHolder = viewHolder;
		this.followListItem = followListItem;
	}

	private final void __onClick_stub_private(View view) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
			return;
		}
		// The clicked view is passed as the last argument, after the captured holder and item.
		FollowItemViewDelegate.ViewHolder.onFollowItemClick(viewHolder, followListItem, view);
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
		// Throwables from the proxy leave unchanged through rethrow$, since onClick declares no
		// checked exceptions.
		try {
			ChangeQuickRedirect redirect = changeQuickRedirect;
			if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
				return;
			}
			DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FollowItemClickListener.class, this, view);
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Never returns; the unchecked cast to T lets any Throwable propagate without a throws clause.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
