/*
 * Exposes CreativeActivity.addTitleBarComponent as a one-argument Kotlin function. Unlike the
 * activity-bound mappers it holds no state, so invoke depends only on the ComponentBuilder it
 * receives. The constructor and invoke each defer to a loaded patch first.
 */
package com.pelrilia.leopard.creativebridge;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.creative.CreativeActivity;

import kotlin.jvm.functions.Function1;

public final class StaticBuilderMapper implements Function1 {
    // Hot-patch redirect; null unless a patch is loaded.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No fields to set; the patch check is the constructor's only work.
     */
    public StaticBuilderMapper() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // No argument array is passed, matching the empty parameter list.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // No activity is involved; the title bar builder is handled by the static method alone.
        return CreativeActivity.addTitleBarComponent((ComponentBuilder) obj);
    }
}
