/*
 * Wraps PushAuthGuideManager.markHomeDialogDismissed as a stateless Kotlin no-argument function.
 * invoke returns the proxy's result when the static redirectTarget is set and PatchProxy reports
 * the call as supported, and otherwise returns what markHomeDialogDismissed returns.
 */
package com.pelrilia.leopard.pushauth;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.push.PushAuthGuideManager;

import kotlin.jvm.functions.Function0;

public final class PushAuthGuideDefaultFunction implements Function0 {
	public static ChangeQuickRedirect redirectTarget;

	// =====constructor====
	public PushAuthGuideDefaultFunction() {
		// Without a patch hook, the constructor does nothing beyond the implicit super call.
		ConstructorCode constructorCode = redirectTarget == null ? null
				: PatchProxy.proxy(redirectTarget, "0");
		if (constructorCode != null) {
			constructorCode.afterSuper(this);
		}
	}

	@Override
	public Object invoke() {
		if (redirectTarget != null) {
			PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this, redirectTarget, "1", Object.class);
			if (localPatchProxyResult.isSupported)
				return localPatchProxyResult.result;
		}
		return PushAuthGuideManager.markHomeDialogDismissed();
	}
}
