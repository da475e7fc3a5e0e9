/*
 * Stateless Kotlin one-argument callback that casts its argument to StackTraceElement and returns
 * what InputPanelComponent.describeStackTraceElement gives for it. PatchProxy, through the static
 * changeQuickRedirect, may take the constructor or invoke first.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

import kotlin.jvm.functions.Function1;

public final class StackTraceFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public StackTraceFunction() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // This constructor takes no arguments, so only the id "0" is passed to PatchProxy.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object _it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(_it, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Any argument that is not a StackTraceElement throws ClassCastException; a null argument
        // passes the cast.
        return InputPanelComponent.describeStackTraceElement((StackTraceElement) _it);
    }
}
