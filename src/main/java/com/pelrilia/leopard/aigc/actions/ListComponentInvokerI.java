/*
 * Wraps a ListComponent as a Kotlin Function0 whose invoke returns the static
 * AigcCreativeActivity.i called with that component. No activity instance is captured here; the
 * component is the only state. The constructor and invoke check the static changeQuickRedirect
 * first under ids "0" and "1", and run their own code only when it is null or declines the call.
 */
package com.pelrilia.leopard.aigc.actions;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.list.ListComponent;
import com.pelrilia.leopard.creative.aigc.AigcCreativeActivity;

import kotlin.jvm.functions.Function0;

/**
 * Lambda parameter invoker for ListComponent
 */
public final class ListComponentInvokerI implements Function0
{
    public static ChangeQuickRedirect changeQuickRedirect;

	public ListComponent listComponent;
	public ListComponentInvokerI(ListComponent listComponent) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listComponent});
			// A patch that returns constructor code runs afterSuper and returns early, leaving
			// listComponent null, so an unpatched invoke then calls i with null.
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		this.listComponent = listComponent;
	}

    /**
     * Delegates to the activity with the list component, unless a hot patch handles the call.
     * @return result of the delegated call
     */
    @Override
    public final Object invoke()
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            // A supported result is returned unchanged in place of the call to i.
            if (result.isSupported) {
                return result.result;
            }
        }
        return AigcCreativeActivity.i(this.listComponent);
    }
}
