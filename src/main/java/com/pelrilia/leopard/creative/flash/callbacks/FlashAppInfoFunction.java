/*
 * Wraps a SelectMyCreativeFlashAppActivity in a one-argument Kotlin function that passes a
 * FlashAppInfoVOPB to SelectMyCreativeFlashAppActivity.onVersionSelected and returns its result.
 * The activity is stored at construction. The constructor and invoke can each be replaced through
 * PatchProxy while the static redirect target is non-null.
 */
package com.pelrilia.leopard.creative.flash.callbacks;

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.my.flash.SelectMyCreativeFlashAppActivity;

import kotlin.jvm.functions.Function1;

public final class FlashAppInfoFunction implements Function1 {
    public static ChangeQuickRedirect $redirectTarget;
    public SelectMyCreativeFlashAppActivity activity;


    public FlashAppInfoFunction(SelectMyCreativeFlashAppActivity activity) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Skipped when the proxy supplies constructor code, so activity stays null unless
        // afterSuper assigns it.
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(p1, this, redirect, "1", Object.class, Object.class);
            if (proxyResult.isSupported) {
                // A supported proxy result is returned, and onVersionSelected does not run.
                return proxyResult.result;
            }
        }
        // p1 must be a FlashAppInfoVOPB or null; another type throws ClassCastException before the
        // activity is reached.
        return SelectMyCreativeFlashAppActivity.onVersionSelected(activity, (FlashAppInfoVOPB) p1);
    }

}
