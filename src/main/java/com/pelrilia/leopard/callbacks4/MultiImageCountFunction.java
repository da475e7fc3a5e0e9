/*
 * Stateless one-argument function that casts its argument to Integer and returns whatever
 * ChatListCreativeMultiImageViewDelegate.onPositionSkipped gives for it. It holds no fields, so
 * all instances behave alike. A patch installed in changeQuickRedirect can intercept construction
 * or invoke.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeMultiImageViewDelegate;

import kotlin.jvm.functions.Function1;

public final class MultiImageCountFunction implements Function1 {
    // Hot-patch hook; when set, patched code may take over these methods.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * There are no fields to set, so the patched and unpatched paths differ only in whatever the
     * patch code itself does.
     */
    public MultiImageCountFunction() {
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
    public final Object invoke(Object idx) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(idx, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Any argument that is not an Integer throws ClassCastException before onPositionSkipped
        // is called.
        return ChatListCreativeMultiImageViewDelegate.onPositionSkipped((Integer) idx);
    }
}
