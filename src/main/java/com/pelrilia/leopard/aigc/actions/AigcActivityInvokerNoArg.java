package com.pelrilia.leopard.aigc.actions;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.aigc.AigcCreativeActivity;

import kotlin.jvm.functions.Function0;

/**
 * Lambda parameter invoker for AigcCreativeActivity without captured state
 */
public final class AigcActivityInvokerNoArg implements Function0
{
    /**
     * While null, every member runs its own body; once set, each call first offers itself to
     * PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

	public AigcActivityInvokerNoArg() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			// No arguments are forwarded, since this class captures nothing.
			ConstructorCode code = PatchProxy.proxy(redirect, "0");
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
	}

    /**
     * Delegates to the activity class, unless a hot patch handles the call.
     * @return result of the delegated call
     */
    @Override
    public final Object invoke()
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // With nothing captured, the static L is called without arguments.
        return AigcCreativeActivity.L();
    }
}
