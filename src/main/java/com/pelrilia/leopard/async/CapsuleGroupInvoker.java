/*
 * Wraps a Kotlin Function0 callback so that invoking this object runs
 * CapsuleGroupView.runUnitCallback on it and returns that method's result. The constructor and
 * invoke each check the static changeQuickRedirect first and return early when a patch handles the
 * call.
 */
package com.pelrilia.leopard.async;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.widget.CapsuleGroupView;

import kotlin.jvm.functions.Function0;

public final class CapsuleGroupInvoker implements Function0 {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public Function0 callback;

    public CapsuleGroupInvoker(Function0 callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{callback});
            // When the patch builds the object, callback is never assigned and stays null.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The stored callback is passed as is, with no null check here.
        return CapsuleGroupView.runUnitCallback(callback);
    }
}
