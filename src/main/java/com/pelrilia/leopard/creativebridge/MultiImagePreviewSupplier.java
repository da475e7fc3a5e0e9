/*
 * Returns the multi-image preview component of a CreativeActivity, fetched through
 * CreativeActivity.getMultiImagePreviewComponent each time invoke runs. Callers therefore get the
 * value when they ask for it rather than at construction.
 */
package com.pelrilia.leopard.creativebridge;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.CreativeActivity;

import kotlin.jvm.functions.Function0;

public final class MultiImagePreviewSupplier implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CreativeActivity activity;

    /**
     * The activity reference is kept for the life of this supplier. If a patch constructor takes
     * over, the reference stays null and invoke then passes null to the getter.
     */
    public MultiImagePreviewSupplier(CreativeActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return CreativeActivity.getMultiImagePreviewComponent(this.activity);
    }
}
