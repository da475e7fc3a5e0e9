/*
 * Binds one AigcCreativeActivity into a Function0 whose invoke returns AigcCreativeActivity.h
 * called with that activity. Both the constructor and invoke give the static changeQuickRedirect
 * the first chance, under ids "0" and "1"; only if it is null or declines does the local code run.
 */
package com.pelrilia.leopard.aigc.actions;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.aigc.AigcCreativeActivity;

import kotlin.jvm.functions.Function0;

/**
 * Lambda parameter invoker for AigcCreativeActivity
 */
public final class AigcActivityInvokerH implements Function0
{
    public static ChangeQuickRedirect changeQuickRedirect;

	public AigcCreativeActivity activity;
	public AigcActivityInvokerH(AigcCreativeActivity activity) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
			// With constructor code from the patch, afterSuper runs and the field is never set, so
			// an unpatched invoke would pass null to h.
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		this.activity = activity;
	}

    /**
     * Delegates to the activity, unless a hot patch handles the call.
     * @return result of the delegated call
     */
    @Override
    public final Object invoke()
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            // The patch's value is returned as is when supported, whether or not it is null.
            if (result.isSupported) {
                return result.result;
            }
        }
        return AigcCreativeActivity.h(this.activity);
    }
}
