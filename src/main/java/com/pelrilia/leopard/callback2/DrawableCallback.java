/*
 * Adapts a one-argument Kotlin function call to
 * InputPanelComponent.onConfigurationDrawableChanged. It passes the stored panel and the argument
 * cast to Drawable, and returns whatever that call returns. A non-null changeQuickRedirect lets
 * the patch proxy intercept construction or invocation before the original code runs.
 */
package com.pelrilia.leopard.callback2;

import android.graphics.drawable.Drawable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

import kotlin.jvm.functions.Function1;

public final class DrawableCallback implements Function1 {
    // Set by the hot-patch framework; when present, calls may be redirected to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    public InputPanelComponent panel;

    public DrawableCallback(InputPanelComponent inputPanelComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode means the patch takes over construction, so panel is not
            // assigned here and stays null unless afterSuper sets it.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{inputPanelComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.panel = inputPanelComponent;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The argument must be a Drawable or null; any other type fails the cast with
        // ClassCastException before the component is reached.
        return InputPanelComponent.onConfigurationDrawableChanged(this.panel, (Drawable) obj);
    }
}
