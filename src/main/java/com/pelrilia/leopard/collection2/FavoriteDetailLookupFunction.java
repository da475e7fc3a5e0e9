/*
 * A stateless zero-argument function that returns FavoriteDetailActivity.createListComponent() on
 * each invoke. The exception is when PatchProxy reports that a patch in redirectTarget supports
 * index "1", in which case the patch's result is returned.
 */
package com.pelrilia.leopard.collection2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.favorite.FavoriteDetailActivity;

import kotlin.jvm.functions.Function0;

public final class FavoriteDetailLookupFunction implements Function0 {
	public static ChangeQuickRedirect redirectTarget;

	public FavoriteDetailLookupFunction() {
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
	public final Object invoke() {
		ChangeQuickRedirect redirect = redirectTarget;
		if (redirect != null) {
			// Index "1" names invoke and "0" names the constructor, so a patch can replace either
			// one alone.
			PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", Object.class);
			if (proxy.isSupported) {
				return proxy.result;
			}
		}
		return FavoriteDetailActivity.createListComponent();
	}
}
