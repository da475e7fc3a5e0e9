/*
 * A zero-argument function that, when invoked, returns MyCollectionActivityV2.getUserCommentPanel
 * for the activity captured at construction. Both the constructor and invoke first offer the call
 * to PatchProxy, so a registered patch can supply the result instead.
 */
package com.pelrilia.leopard.collection2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.favorite.MyCollectionActivityV2;

import kotlin.jvm.functions.Function0;

public final class CollectionActivityFunction implements Function0 {

	public static ChangeQuickRedirect redirectTarget;
	public MyCollectionActivityV2 activity;

	public CollectionActivityFunction(MyCollectionActivityV2 collectionActivityV2) {
		ChangeQuickRedirect redirect = redirectTarget;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{collectionActivityV2});
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		// Reached only when PatchProxy returns no ConstructorCode. Otherwise activity is left as
		// afterSuper leaves it.
		this.activity = collectionActivityV2;
	}

	@Override
	public final Object invoke() {
		ChangeQuickRedirect redirect = redirectTarget;
		if (redirect != null) {
			PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", Object.class);
			if (proxy.isSupported) {
				return proxy.result;
			}
		}
		return MyCollectionActivityV2.getUserCommentPanel(activity);
	}
}
