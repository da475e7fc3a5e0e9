/*
 * Supplies a value on demand as a no-argument function. invoke returns
 * FlashAppCenterFragment.createDefaultValue(), unless the patch redirect in changeQuickRedirect
 * reports that it handled the call. The constructor checks the same redirect. No state is kept, so
 * a new value comes from each call that is not patched.
 */
package com.pelrilia.leopard.callbacks8;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.ui.FlashAppCenterFragment;

import kotlin.jvm.functions.Function0;

public final class FlashAppCenterProvider1 implements Function0 {

	// Hot-patch redirect, set by the patch framework
	public static ChangeQuickRedirect changeQuickRedirect;

	public FlashAppCenterProvider1() {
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
	public final Object invoke() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			// Key "1" identifies invoke to the patch; a supported result is returned without
			// calling createDefaultValue.
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
			if (result.isSupported) {
				return result.result;
			}
		}
		return FlashAppCenterFragment.createDefaultValue();
	}
}
