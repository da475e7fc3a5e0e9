/*
 * Kotlin one-argument function bound to one activity that casts its argument to FlashAppInfoVOPB
 * and forwards both to the static onFlashAppInfoBound, returning that result. While the shared
 * static quickRedirect is non-null, the constructor and invoke each offer their call to PatchProxy
 * first and return early when it takes over.
 */
package com.pelrilia.leopard.mycreation.callbacks;

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationActivity;

import kotlin.jvm.functions.Function1;

public final class FlashAppInfoFunction implements Function1 {

    public static ChangeQuickRedirect quickRedirect;
    public FlashAppMyCreationActivity activity;

    public FlashAppInfoFunction(FlashAppMyCreationActivity activity) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                // The field assignment is skipped on this path.
                return;
            }
        }
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object flashAppInfoVOPB) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(flashAppInfoVOPB, this, redirect, "1", Object.class, Object.class);
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
        }
        // An argument of another type throws ClassCastException, while null passes the cast.
        return FlashAppMyCreationActivity.onFlashAppInfoBound(activity, (FlashAppInfoVOPB) flashAppInfoVOPB);
    }
}
