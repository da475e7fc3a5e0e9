/*
 * Adapts FlashAppPostActivity.assembleComponents into a Kotlin Function1. Code that expects a
 * one-argument function can pass a ComponentCreator and get back whatever assembleComponents
 * builds. Each call first lets PatchProxy replace the body.
 */
package com.pelrilia.leopard.components;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentCreator;
import com.pelrilia.leopard.flashApp.FlashAppPostActivity;

import kotlin.jvm.functions.Function1;

public final class ComponentCreatorMapper implements Function1 {
    /**
     * Static hook shared by every instance. While it is null, both the constructor and invoke skip
     * PatchProxy entirely.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ComponentCreatorMapper() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object arg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(arg, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }

        // The raw Object argument is cast here, so anything other than a ComponentCreator fails
        // with ClassCastException. A null passes the cast and is handed on unchanged.
        ComponentCreator host = (ComponentCreator)arg;
        return FlashAppPostActivity.assembleComponents(host);
    }
}
