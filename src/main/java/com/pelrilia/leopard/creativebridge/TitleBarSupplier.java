/*
 * Creates a title bar component on each invoke by calling the static
 * CreativeActivity.createTitleBarComponent. Unlike the other suppliers it holds no activity, since
 * that factory takes no argument.
 */
package com.pelrilia.leopard.creativebridge;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.CreativeActivity;

import kotlin.jvm.functions.Function0;

public final class TitleBarSupplier implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TitleBarSupplier() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * The patch redirect may return its own object; otherwise the factory is called again each
     * time.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return CreativeActivity.createTitleBarComponent();
    }
}
