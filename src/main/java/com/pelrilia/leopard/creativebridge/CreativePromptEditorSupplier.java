/*
 * Gives a no-argument Kotlin function that creates the prompt editor component for the
 * CreativeActivity passed at construction, by calling CreativeActivity.createPromptEditorComponent
 * on each invoke. The patch redirect is checked first in both the constructor and invoke.
 */
package com.pelrilia.leopard.creativebridge;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.CreativeActivity;

import kotlin.jvm.functions.Function0;

public final class CreativePromptEditorSupplier implements Function0 {
    // Hot-patch redirect; null unless a patch is loaded.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held by reference for as long as this supplier lives; unassigned if construction was handled
     * by a patch.
     */
    public CreativeActivity activity;

    public CreativePromptEditorSupplier(CreativeActivity activity) {
        super();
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

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Only the receiver is passed, since invoke takes no argument; Object is the declared
            // return type.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Each invoke calls the factory again, so repeated calls are not memoized here.
        return CreativeActivity.createPromptEditorComponent(activity);
    }
}
