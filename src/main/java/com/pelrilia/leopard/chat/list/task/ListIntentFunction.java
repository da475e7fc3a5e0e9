/*
 * Adapts ListComponent.handleViewCreatedResult to a one-argument Kotlin function that takes an
 * Intent and returns whatever that method returns. A patch can replace invoke and supply its own
 * result before the cast and call happen.
 */
package com.pelrilia.leopard.chat.list.task;

import android.content.Intent;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.list.ListComponent;

import kotlin.jvm.functions.Function1;

/**
 * Raw Function1, so invoke takes and returns plain Object.
 */
public final class ListIntentFunction implements Function1 {
    public static ChangeQuickRedirect redirectTarget;
    public ListComponent listComponent;

    public ListIntentFunction(ListComponent listComponent) {
        // A hot patch may take over the constructor
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.listComponent = listComponent;
    }

    @Override
    public final Object invoke(Object intent) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // The argument and return types are passed as Object.class to match the raw invoke
            // signature.
            PatchProxyResult result = PatchProxy.proxy(intent, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                // The patch's value is returned as is, and the Intent cast below is skipped.
                return result.result;
            }
        }
        // A non-Intent argument throws ClassCastException here; null passes the cast.
        return ListComponent.handleViewCreatedResult(this.listComponent, (Intent) intent);
    }
}
