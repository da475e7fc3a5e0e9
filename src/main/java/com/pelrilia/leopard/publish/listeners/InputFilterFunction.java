/*
 * A Kotlin Function1 whose invoke casts its argument to InputFilter, passes it to
 * PublishImagerPreviewComponent.filterInput and returns that result. It holds no state, and its
 * constructor does nothing beyond the patch check on the static changeQuickRedirect. In invoke, a
 * supported PatchProxy result is returned in place of the filterInput call.
 */
package com.pelrilia.leopard.publish.listeners;

import android.text.InputFilter;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.publish.component.PublishImagerPreviewComponent;

import kotlin.jvm.functions.Function1;

public final class InputFilterFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public InputFilterFunction() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Only the key string is passed, since this constructor has no arguments to forward.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object inputFilter) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(inputFilter, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Raw Function1 accepts any Object, so a non-InputFilter argument fails here with
        // ClassCastException, while null passes the cast unchanged.
        return PublishImagerPreviewComponent.filterInput((InputFilter) inputFilter);
    }
}
