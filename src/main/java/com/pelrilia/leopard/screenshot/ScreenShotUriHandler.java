/*
 * Function1 callback that takes an Object, casts it to android.net.Uri and calls
 * ScreenShot.dismissOnUriSaved with the container and loading dialog stored at construction,
 * returning that call's result. Both the constructor and invoke check the static patch hook first.
 */
package com.pelrilia.leopard.screenshot;

import android.net.Uri;
import android.widget.LinearLayout;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.dialog.NonCancelLoadingDialog;
import com.pelrilia.leopard.chat.share.ScreenShot;

import kotlin.jvm.functions.Function1;

public final class ScreenShotUriHandler implements Function1 {
    // Hot-patch hook: when set, a loaded patch may replace the methods below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout container;
    public NonCancelLoadingDialog dialog;

    public ScreenShotUriHandler(LinearLayout container, NonCancelLoadingDialog dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If the patch yields constructor code, the fields are never assigned and remain null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{container, dialog});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.container = container;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object uri) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(uri, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                // A handled call returns the patch's result in place of dismissOnUriSaved's.
                return result.result;
            }
        }
        // A null argument passes the cast unchanged, while an object that isn't a Uri throws
        // ClassCastException.
        return ScreenShot.dismissOnUriSaved(container, dialog, (Uri) uri);
    }
}
