/*
 * A stateless one-argument callback. It casts its argument to ComponentBuilder and returns
 * FlashAppHomePageComponentV2.configureUserInfoComponent applied to it, unless an installed
 * hot-patch handles invoke first and supplies the result.
 */
package com.pelrilia.leopard.homepage.adapter;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.flashApp.homepage.FlashAppHomePageComponentV2;

import kotlin.jvm.functions.Function1;

public final class HomePageComponentFunction implements Function1 {
	public static ChangeQuickRedirect changeQuickRedirect;

    public HomePageComponentFunction() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode proxy = PatchProxy.proxy(redirect, "0");
			// There are no fields to set, so a patched constructor needs no early return.
			if (proxy != null) {
				proxy.afterSuper(this);
			}
		}
	}

	@Override
	public final Object invoke(Object obj) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
			if (proxy.isSupported) {
				return proxy.result;
			}
		}
		// A non-ComponentBuilder argument throws ClassCastException here; null passes the cast.
		return FlashAppHomePageComponentV2.configureUserInfoComponent((ComponentBuilder) obj);
	}
}
