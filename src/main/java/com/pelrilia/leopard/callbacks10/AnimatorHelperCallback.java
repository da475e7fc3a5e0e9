/*
 * Zero-argument Kotlin function whose invoke returns the value of AnimatorHelper.unitCallback(),
 * unless an installed hot-patch redirect claims the call and supplies its own result.
 */
package com.pelrilia.leopard.callbacks10;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.utils.AnimatorHelper;

import kotlin.jvm.functions.Function0;

public final class AnimatorHelperCallback implements Function0 {
    // Set by the hot-patch framework; when present, calls are redirected to the patch.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The class keeps no fields, so without a redirect construction does nothing; with one, a
     * non-null ConstructorCode receives this instance through afterSuper.
     */
    public AnimatorHelperCallback() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            // When isSupported is false the patch does not replace invoke, and control falls
            // through to the normal body below.
            if (result.isSupported) {
                return result.result;
            }
        }
        return AnimatorHelper.unitCallback();
    }
}
