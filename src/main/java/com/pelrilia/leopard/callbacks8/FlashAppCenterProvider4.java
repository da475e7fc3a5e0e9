/*
 * Supplies a value derived from one captured FlashAppCenterFragment as a no-argument function.
 * invoke returns createFragmentValue(fragment) unless the patch redirect handles the call. The
 * constructor also checks changeQuickRedirect and can hand construction to the patch.
 */
package com.pelrilia.leopard.callbacks8;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.ui.FlashAppCenterFragment;

import kotlin.jvm.functions.Function0;

public final class FlashAppCenterProvider4 implements Function0 {

	// Hot-patch redirect, set by the patch framework
	public static ChangeQuickRedirect changeQuickRedirect;

	public FlashAppCenterFragment fragment;

	public FlashAppCenterProvider4(FlashAppCenterFragment fragment) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			// If the patch returns a ConstructorCode, the return skips the assignment, so fragment
			// stays null unless the patch sets it.
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment});
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		this.fragment = fragment;
	}

	@Override
	public final Object invoke() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			// Key "1" identifies invoke; a supported result is returned and the stored fragment is
			// not used.
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
			if (result.isSupported) {
				return result.result;
			}
		}
		return FlashAppCenterFragment.createFragmentValue(fragment);
	}
}
