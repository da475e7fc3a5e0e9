/*
 * A one-argument function that casts its argument to ComponentBuilder and returns
 * FavoriteDetailActivity.addHelperComponent for it. A patch registered through redirectTarget can
 * answer PatchProxy first and replace that result.
 */
package com.pelrilia.leopard.collection2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.favorite.FavoriteDetailActivity;

import kotlin.jvm.functions.Function1;

public final class FavoriteDetailBuilderFunction implements Function1 {
	public static ChangeQuickRedirect redirectTarget;

	public FavoriteDetailBuilderFunction() {
		ChangeQuickRedirect redirect = redirectTarget;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0");
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
	}

	@Override
	public final Object invoke(Object obj) {
		ChangeQuickRedirect redirect = redirectTarget;
		if (redirect != null) {
			PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
			if (proxy.isSupported) {
				return proxy.result;
			}
		}
		// An argument that is not a ComponentBuilder throws ClassCastException here, while null
		// passes the cast unchanged.
		return FavoriteDetailActivity.addHelperComponent((ComponentBuilder) obj);
	}
}
