/*
 * Adapts a Kotlin callback taking a Boolean to PreviewHelperComponent.postDownloadResult, binding
 * a component and a context at construction. invoke returns the patch's result when a patch under
 * id "1" reports isSupported, and otherwise returns the component's result.
 */
package com.pelrilia.leopard.preview2;

import android.content.Context;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.ui.component.PreviewHelperComponent;

import kotlin.jvm.functions.Function1;

public final class PreviewQueryFunction implements Function1 {
    // Set by the hot-patch framework to redirect calls to patched code
    public static ChangeQuickRedirect changeQuickRedirect;
    public PreviewHelperComponent helperComponent;
    public Context context;

    /**
     * A patch handling construction gets afterSuper on this instance, and the two fields are not
     * assigned below.
     */
    public PreviewQueryFunction(PreviewHelperComponent helperComponent, Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{helperComponent, context});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.helperComponent = helperComponent;
        this.context = context;
    }

    @Override
    // kotlin.jvm.functions.Function1
    public final Object invoke(Object it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(it, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument must be a Boolean or null, or the cast throws ClassCastException; it is
        // passed on boxed, after the two bound values.
        return PreviewHelperComponent.postDownloadResult(this.helperComponent, this.context, (Boolean) it);
    }
}
