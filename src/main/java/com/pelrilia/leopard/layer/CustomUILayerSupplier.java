/*
 * Supplies the result of CustomUILayer.handleVolumeUp for the captured layer as a Kotlin
 * no-argument function. The handler is called afresh on each invoke, unless the static patch
 * redirect supplies the value.
 */
package com.pelrilia.leopard.layer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.CustomUILayer;

import kotlin.jvm.functions.Function0;

public final class CustomUILayerSupplier implements Function0 {
    // Patch redirect for this class; null unless a patch is loaded.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read on every invoke; it is null if the patch's constructor code ran in place of the
     * assignment.
     */
    public CustomUILayer layer;

    public CustomUILayerSupplier(CustomUILayer customUILayer) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{customUILayer});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.layer = customUILayer;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Only the instance and the Object return type go to the redirect. A supported result
            // is returned instead, and handleVolumeUp is not called.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return CustomUILayer.handleVolumeUp(this.layer);
    }
}
