/*
 * A stateless one-argument callback. It casts its argument to ComponentCreator and returns
 * FlashAppHomePageComponentV2.assembleComponents on it. An installed hot-patch can intercept
 * invoke first and return its own result instead.
 */
package com.pelrilia.leopard.homepage.adapter;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentCreator;
import com.pelrilia.leopard.flashApp.homepage.FlashAppHomePageComponentV2;

import kotlin.jvm.functions.Function1;

public final class HomePageCreatorFunction implements Function1 {
	public static ChangeQuickRedirect changeQuickRedirect;

    public HomePageCreatorFunction() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode proxy = PatchProxy.proxy(redirect, "0");
			// The class has no state, so patched construction only runs afterSuper and falls
			// through.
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
		// The cast fails with ClassCastException for any non-null argument that is not a
		// ComponentCreator.
		return FlashAppHomePageComponentV2.assembleComponents((ComponentCreator) obj);
	}
}
