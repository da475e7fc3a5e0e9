/*
 * A one-argument function that casts its argument to Byte and returns what
 * WebViewPanelDialog.byteToHex produces for it. While redirectTarget is set, a patch that answers
 * PatchProxy under index "1" returns its own result instead.
 */
package com.pelrilia.leopard.reference;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.reference.WebViewPanelDialog;

import kotlin.jvm.functions.Function1;

public final class PanelByteFunction implements Function1 {

	public static ChangeQuickRedirect redirectTarget;

	public PanelByteFunction() {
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
		// Any argument other than a Byte throws ClassCastException at this cast.
		return WebViewPanelDialog.byteToHex((Byte) obj);
	}
}
