/*
 * Adapts TextureControllerNew.isDurationReached to a Kotlin one-argument function. It keeps a
 * ratio and a controller, and each invoke passes them with the given TexState to that static
 * method and returns its result.
 */
package com.pelrilia.leopard.input;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.mars.TexState;
import com.pelrilia.leopard.chat.input.mars.TextureControllerNew;

import kotlin.jvm.functions.Function1;

public final class TextureStateMapper implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public double ratio;
    public TextureControllerNew controller;

    public TextureStateMapper(double ratio, TextureControllerNew textureControllerNew) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Double.valueOf(ratio), textureControllerNew});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.ratio = ratio;
        this.controller = textureControllerNew;
    }

    /**
     * The argument is cast to TexState, so any other type fails with ClassCastException. The ratio
     * is fixed at construction, so a different ratio needs a new mapper.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object texState) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(texState, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return TextureControllerNew.isDurationReached(this.ratio, this.controller, (TexState) texState);
    }
}
