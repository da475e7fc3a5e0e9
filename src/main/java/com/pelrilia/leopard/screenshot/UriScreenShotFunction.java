/*
 * Adapts PixelCopyScreenShot.onUriResult to a Kotlin one-argument function. The context and list
 * component are fixed at construction, so the caller supplies only the Uri. Both the constructor
 * and invoke give the patch redirect first refusal.
 */
package com.pelrilia.leopard.screenshot;

import android.content.Context;
import android.net.Uri;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.list.ListComponent;
import com.pelrilia.leopard.chat.share.PixelCopyScreenShot;

import kotlin.jvm.functions.Function1;

public final class UriScreenShotFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public ListComponent listComponent;

    public UriScreenShotFunction(Context context, ListComponent listComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context, listComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.context = context;
        this.listComponent = listComponent;
    }

    @Override
    public final Object invoke(Object uri) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(uri, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument is cast to Uri without a check, so another type throws ClassCastException
        // and null is forwarded as null. The delegate's return value becomes the function's
        // result.
        return PixelCopyScreenShot.onUriResult(context, listComponent, (Uri) uri);
    }
}
