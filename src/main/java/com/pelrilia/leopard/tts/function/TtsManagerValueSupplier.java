/*
 * Wraps TTSManager.createValue as a Kotlin zero-argument function, so it can be passed wherever a
 * Function0 is expected. The class holds no state, and a set patch redirect may supply the value
 * instead.
 */
package com.pelrilia.leopard.tts.function;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.speech.tts.TTSManager;

import kotlin.jvm.functions.Function0;

public final class TtsManagerValueSupplier implements Function0 {
	public static ChangeQuickRedirect changeQuickRedirect;

	public TtsManagerValueSupplier() {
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
			// A supported patch result is returned unchanged, and TTSManager.createValue is not
			// called at all.
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
			if (result.isSupported) {
				return result.result;
			}
		}
		return TTSManager.createValue();
	}
}
