/*
 * Wraps TTSManager.handleCode as a one-argument Kotlin function, so it can be passed wherever a
 * Function1 is expected. The class holds no state, and a set patch redirect may answer in place of
 * handleCode.
 */
package com.pelrilia.leopard.tts.function;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.speech.tts.TTSManager;

import kotlin.jvm.functions.Function1;

public final class TtsManagerIntFunction implements Function1 {
	public static ChangeQuickRedirect changeQuickRedirect;

	public TtsManagerIntFunction() {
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
	public final Object invoke(Object value) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(value, this, redirect, "1", Object.class, Object.class);
			if (result.isSupported) {
				return result.result;
			}
		}
		// A non-Integer argument fails this cast with ClassCastException before handleCode runs.
		return TTSManager.handleCode((Integer) value);
	}
}
