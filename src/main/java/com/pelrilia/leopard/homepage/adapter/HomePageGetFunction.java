/*
 * A stateless no-argument callback. Each invoke returns
 * FlashAppHomePageComponentV2.createMineComponent(), unless an installed hot-patch handles the
 * call first and its result is returned instead.
 */
package com.pelrilia.leopard.homepage.adapter;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.homepage.FlashAppHomePageComponentV2;

import kotlin.jvm.functions.Function0;

public final class HomePageGetFunction implements Function0 {
	public static ChangeQuickRedirect changeQuickRedirect;

    public HomePageGetFunction() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode proxy = PatchProxy.proxy(redirect, "0");
			if (proxy != null) {
				// There is no state to assign, so falling through after afterSuper is harmless.
				proxy.afterSuper(this);
			}
		}
	}

	@Override
	public final Object invoke() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			// The result is returned only when isSupported is true; otherwise control continues to
			// the static factory below.
			PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", Object.class);
			if (proxy.isSupported) {
				return proxy.result;
			}
		}
		return FlashAppHomePageComponentV2.createMineComponent();
	}
}
