/*
 * Exposes FlashAppCenterFragment.addPagerBuilder as a one-argument function. invoke casts its
 * argument to ComponentBuilder and returns that call's result. The constructor and invoke each
 * check the static changeQuickRedirect first, so a loaded patch can replace either one; with no
 * redirect the plain path runs.
 */
package com.pelrilia.leopard.callbacks8;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.ui.FlashAppCenterFragment;

import kotlin.jvm.functions.Function1;

public final class FlashAppCenterBuilderFunction2 implements Function1 {

	// Hot-patch redirect, set by the patch framework
	public static ChangeQuickRedirect changeQuickRedirect;

	public FlashAppCenterBuilderFunction2() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0");
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
	}

	@Override
	public final Object invoke(Object builder) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			// Key "1" identifies invoke to the patch. A supported result is returned unchanged,
			// and addPagerBuilder is skipped.
			PatchProxyResult result = PatchProxy.proxy(builder, this, redirect, "1", Object.class, Object.class);
			if (result.isSupported) {
				return result.result;
			}
		}
		// An argument that is not a ComponentBuilder makes this cast throw ClassCastException.
		return FlashAppCenterFragment.addPagerBuilder((ComponentBuilder) builder);
	}
}
