/*
 * Kotlin one-argument function bound to one activity that treats its argument as a String and
 * forwards both to the static bindViewsWithStatus, returning that result. When the shared static
 * quickRedirect is non-null, the constructor and invoke first offer the call to PatchProxy, which
 * may supply the result instead.
 */
package com.pelrilia.leopard.mycreation.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationActivity;

import kotlin.jvm.functions.Function1;

public final class ActivityStringFunction implements Function1 {

    public static ChangeQuickRedirect quickRedirect;
    public FlashAppMyCreationActivity activity;

    public ActivityStringFunction(FlashAppMyCreationActivity activity) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                // The activity field stays unassigned when this path returns.
                return;
            }
        }
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object s) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(s, this, redirect, "1", Object.class, Object.class);
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
        }
        // A non-String argument throws ClassCastException here, while null passes the cast
        // unchanged.
        return FlashAppMyCreationActivity.bindViewsWithStatus(activity, (String) s);
    }
}
