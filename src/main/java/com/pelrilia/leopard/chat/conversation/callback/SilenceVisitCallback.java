/*
 * Forwards a value delivered to an Android ValueCallback into SilenceVisit.handleReceivedValue,
 * unless a patch registered through changeQuickRedirect handles the call first.
 */
package com.pelrilia.leopard.chat.conversation.callback;

import android.webkit.ValueCallback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.visit.SilenceVisit;

public final class SilenceVisitCallback implements ValueCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SilenceVisitCallback() {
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
    public final void onReceiveValue(Object value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(value, this, redirect, "1", Object.class, void.class).isSupported) {
            return;
        }
        // The cast expects a String, and any other type throws ClassCastException here. A null
        // passes through as null to handleReceivedValue.
        SilenceVisit.handleReceivedValue((String) value);
    }
}
