/*
 * Runs a FlashAppCenterFragment step just before a view tree draws. onPreDraw checks patch key "3"
 * and then hands this listener to DexAOPEntry's pre-draw proxy. __onPreDraw_stub is the stub
 * interface's entry point: it checks key "1" and delegates to __onPreDraw_stub_private. That
 * method checks key "2" and finally returns triggerPageModeOnboardingStatic(fragment). Each of the
 * three methods has its own key, so a patch can replace any single layer.
 */
package com.pelrilia.leopard.callbacks8;

import android.view.ViewTreeObserver;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewTreeObserver$OnPreDrawListener_onPreDraw_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.ui.FlashAppCenterFragment;

public final class FlashAppCenterPreDrawListener implements ViewTreeObserver.OnPreDrawListener, ViewTreeObserver$OnPreDrawListener_onPreDraw_stub {

	// Hot-patch redirect, set by the patch framework
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Kept from construction and passed to triggerPageModeOnboardingStatic; it is null if a patch
	 * took over construction without setting it.
	 */
	public FlashAppCenterFragment fragment;

	public FlashAppCenterPreDrawListener(FlashAppCenterFragment fragment) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment});
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		this.fragment = fragment;
	}

	private final boolean __onPreDraw_stub_private() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", boolean.class);
			if (result.isSupported) {
				return (Boolean) result.result;
			}
		}
		// Under Android's OnPreDrawListener contract, this boolean decides whether the pending
		// draw goes ahead; false cancels that frame.
		return FlashAppCenterFragment.triggerPageModeOnboardingStatic(fragment);
	}

	@Override
	public final boolean __onPreDraw_stub() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", boolean.class);
			if (result.isSupported) {
				return (Boolean) result.result;
			}
		}
		return __onPreDraw_stub_private();
	}

	@Override
	public final boolean onPreDraw() {
		// Catching Throwable and passing it to rethrow$ lets checked exceptions from the proxy
		// call leave onPreDraw unchanged, even though onPreDraw declares none.
		try {
			ChangeQuickRedirect redirect = changeQuickRedirect;
			if (redirect != null) {
				PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", boolean.class);
				if (result.isSupported) {
					return (Boolean) result.result;
				}
			}
			return DexAOPEntry.android_view_ViewTreeObserver_OnPreDrawListener_onPreDraw_proxy(FlashAppCenterPreDrawListener.class, this);
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Declared to return RuntimeException so that callers can write throw rethrow$(...), but it
	 * never returns. The unchecked cast to T lets any Throwable propagate without being wrapped.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
