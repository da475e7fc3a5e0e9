/*
 * Kotlin one-argument function that passes an InputFilter to the static
 * PublishImagerPreviewComponent.handleInputFilter and returns its result. It holds no component,
 * so the constructor takes no arguments and only checks for a patch.
 */
package com.pelrilia.leopard.publish.listeners;

import android.text.InputFilter;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.publish.component.PublishImagerPreviewComponent;

import kotlin.jvm.functions.Function1;

public final class ImagerPreviewFilterFunction implements Function1 {
    // Set when a hot patch takes over methods of this class.
    public static ChangeQuickRedirect redirectTarget;

    public ImagerPreviewFilterFunction() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // The no-argument proxy overload is used because there is nothing to pass. A returned
            // ConstructorCode completes construction.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object filter) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(filter, this, redirect, "1", Object.class, Object.class);
            // A patch that handles key "1" supplies the return value, and handleInputFilter is not
            // reached.
            if (result.isSupported) {
                return result.result;
            }
        }
        // No component is passed on this path. An argument that is not an InputFilter fails the
        // cast with ClassCastException.
        return PublishImagerPreviewComponent.handleInputFilter((InputFilter) filter);
    }
}
