/*
 * A click listener holding one user info component. It forwards each click to
 * FlashAppUserInfoComponentV2.dispatchVipViewClick with that component and the clicked view.
 * onClick passes every unhandled click to the AOP entry, and __onClick_stub() reaches the private
 * body behind its own patch check. Every one of these layers first gives an installed hot-patch
 * the chance to handle the call.
 */
package com.pelrilia.leopard.homepage.adapter;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.homepage.FlashAppUserInfoComponentV2;

public final class UserInfoViewClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Read only by the private click body; it stays null when patched construction ran.
	 */
	public FlashAppUserInfoComponentV2 userInfoComponent;

    public UserInfoViewClickListener(FlashAppUserInfoComponentV2 flashAppUserInfoComponentV2) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		// The ternary yields null when no patch is installed, so the else branch assigns the
		// field; any non-null result skips the assignment.
		ConstructorCode proxy = redirect != null ? PatchProxy.proxy(redirect, "0", new Object[]{flashAppUserInfoComponentV2}) : null;
		if (proxy != null) {
			proxy.afterSuper(this);
		} else {
			this.userInfoComponent = flashAppUserInfoComponentV2;
		}
	}

	private final void __onClick_stub_private(View view) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		// Dispatch happens only when no patch is installed or the patch declines.
		if (redirect == null || !PatchProxy.proxy(view, this, redirect, "2", View.class, Void.TYPE).isSupported) {
			FlashAppUserInfoComponentV2.dispatchVipViewClick(this.userInfoComponent, view);
		}
	}

	@Override
	public final void __onClick_stub(View view) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		// Returning from a handled patch here means neither the private check nor the dispatch
		// runs.
		if (redirect == null || !PatchProxy.proxy(view, this, redirect, "1", View.class, Void.TYPE).isSupported) {
			__onClick_stub_private(view);
		}
	}

	@Override
	public final void onClick(View view) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect == null || !PatchProxy.proxy(view, this, redirect, "3", View.class, Void.TYPE).isSupported) {
			// onClick never reaches the private body directly; the AOP entry receives the class,
			// this listener and the view.
			DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(UserInfoViewClickListener.class, this, view);
		}
	}
}
