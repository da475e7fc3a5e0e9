/*
 * Adapts a Kotlin one-argument callback to PixelCopyScreenShot.onBooleanResult. The text, context
 * and list component are fixed at construction, and the caller supplies the Boolean. Both the
 * constructor and invoke first consult the static redirect through PatchProxy, and they skip their
 * own body when it takes over.
 */
package com.pelrilia.leopard.screenshot;

import android.content.Context;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.list.ListComponent;
import com.pelrilia.leopard.chat.share.PixelCopyScreenShot;

import kotlin.jvm.functions.Function1;

public final class BooleanScreenShotFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String text;
    public Context context;
    public ListComponent listComponent;

    public BooleanScreenShotFunction(String text, Context context, ListComponent listComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{text, context, listComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.text = text;
        this.context = context;
        this.listComponent = listComponent;
    }

    @Override
    public final Object invoke(Object bool) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(bool, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument is cast without a check, so a non-Boolean throws ClassCastException here,
        // while null passes through as null. Whatever onBooleanResult returns becomes the
        // callback's value.
        return PixelCopyScreenShot.onBooleanResult(text, context, listComponent, (Boolean) bool);
    }
}
