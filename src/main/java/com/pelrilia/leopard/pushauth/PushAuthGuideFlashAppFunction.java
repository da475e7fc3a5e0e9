/*
 * Adapts PushAuthGuideManager.saveFlashAppBucket to a Kotlin two-argument function, binding the
 * PushAuthGuideSp given at construction as its first argument. invoke returns the proxy's result
 * when the static redirectTarget is set and PatchProxy reports the call as supported. Otherwise it
 * returns whatever saveFlashAppBucket returns.
 */
package com.pelrilia.leopard.pushauth;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.push.PushAuthGuideManager;
import com.pelrilia.leopard.sp.PushAuthGuideSp;

import kotlin.jvm.functions.Function2;

public final class PushAuthGuideFlashAppFunction implements Function2 {
	public static ChangeQuickRedirect redirectTarget;

	// =====field==========
	public PushAuthGuideSp guideSp;

	// =====constructor====
	public PushAuthGuideFlashAppFunction(PushAuthGuideSp arg1) {
		ConstructorCode constructorCode = redirectTarget == null ? null
				: PatchProxy.proxy(redirectTarget, "0", new Object[] { arg1 });
		if (constructorCode != null)
			constructorCode.afterSuper(this);
		else {
			this.guideSp = arg1;
		}
	}

	@Override
	public Object invoke(Object arg1, Object arg2) {
		if (redirectTarget != null) {
			PatchProxyResult localPatchProxyResult = PatchProxy.proxy(
					new Object[] { arg1, arg2, Object.class, Object.class, Object.class }, this, redirectTarget, "1");
			if (localPatchProxyResult.isSupported)
				return localPatchProxyResult.result;
		}
		// The casts throw ClassCastException unless arg1 is a String and arg2 an Integer; null
		// passes both.
		return PushAuthGuideManager.saveFlashAppBucket(guideSp, (String) arg1, (Integer) arg2);
	}
}
