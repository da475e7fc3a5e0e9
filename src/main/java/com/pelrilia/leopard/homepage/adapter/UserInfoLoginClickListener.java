/*
 * A click listener built with a login flag and a user info component. Clicks end in
 * FlashAppUserInfoComponentV2.dispatchRelationOrProfileClick with the flag, the component and the
 * clicked view. onClick does not call the body itself: after its patch check, it hands the
 * listener class, the listener and the view to the AOP entry. __onClick_stub() reaches the private
 * body through a second patch check, and the body has its own check. Both fields are set once in
 * the constructor.
 */
package com.pelrilia.leopard.homepage.adapter;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.homepage.FlashAppUserInfoComponentV2;

public final class UserInfoLoginClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Passed unchanged to every dispatch; false if the patched constructor returned early.
	 */
	public boolean loggedIn;
	public FlashAppUserInfoComponentV2 userInfoComponent;

	public UserInfoLoginClickListener(boolean loggedIn, FlashAppUserInfoComponentV2 flashAppUserInfoComponentV2) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{Boolean.valueOf(loggedIn), flashAppUserInfoComponentV2});
			if (proxy != null) {
				// When the patch handles construction, it runs after super, and the return leaves
				// both fields at their defaults.
				proxy.afterSuper(this);
				return;
			}
		}
		this.loggedIn = loggedIn;
		this.userInfoComponent = flashAppUserInfoComponentV2;
	}

	private final void __onClick_stub_private(View view) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		// The View parameter type and the Void return type describe this signature to the patch;
		// only an unhandled call dispatches.
		if (redirect == null || !PatchProxy.proxy(view, this, redirect, "2", View.class, Void.TYPE).isSupported) {
			FlashAppUserInfoComponentV2.dispatchRelationOrProfileClick(this.loggedIn, this.userInfoComponent, view);
		}
	}

	@Override
	public final void __onClick_stub(View view) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect == null || !PatchProxy.proxy(view, this, redirect, "1", View.class, Void.TYPE).isSupported) {
			// The private body performs a further patch check, so a patch can intercept at either
			// level.
			__onClick_stub_private(view);
		}
	}

	@Override
	public final void onClick(View view) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect == null || !PatchProxy.proxy(view, this, redirect, "3", View.class, Void.TYPE).isSupported) {
			// Unlike the runnables, onClick has no sFlag test, so it never calls the private body
			// directly.
			DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(UserInfoLoginClickListener.class, this, view);
		}
	}
}
