/*
 * Waits for a Uri, then calls ScreenShotV2.onGallerySaveV10Done with the stored layout, the
 * NonCancelLoadingDialog and that Uri, and returns the helper's result. When the static redirect
 * is set, a patch can replace the constructor or invoke if PatchProxy reports support.
 */
package com.pelrilia.leopard.screenshot;

import android.net.Uri;
import android.widget.LinearLayout;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.dialog.NonCancelLoadingDialog;
import com.pelrilia.leopard.chat.share.ScreenShotV2;

import kotlin.jvm.functions.Function1;

public final class LayoutScreenShotFunction implements Function1 {
    // Hot-patch redirect; when set, calls may be served by a patch instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout layout;
    /**
     * The dialog is passed through to the helper; this class neither shows nor dismisses it.
     */
    public NonCancelLoadingDialog dialog;

    public LayoutScreenShotFunction(LinearLayout layout, NonCancelLoadingDialog dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{layout, dialog});
            if (code != null) {
                // After a patched construction, layout and dialog are left null.
                code.afterSuper(this);
                return;
            }
        }
        this.layout = layout;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object uri) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(uri, this, redirect, "1", Object.class, Object.class);
            // On a supported patch its result is returned as it is, so the helper below is not
            // called.
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument is cast to android.net.Uri; a null Uri passes the cast and reaches the
        // helper.
        return ScreenShotV2.onGallerySaveV10Done(this.layout, this.dialog, (Uri) uri);
    }
}
