/*
 * Binds one HomeCreateEntryPanelDialog into a Kotlin Function0 whose invoke forwards to
 * HomeCreateEntryPanelDialog.exposeCameraButton. The constructor and invoke each consult
 * $redirectTarget first, so a loaded patch can replace either of them.
 */
package com.pelrilia.leopard.chat.entry;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.homecreate.HomeCreateEntryPanelDialog;

import kotlin.jvm.functions.Function0;

public final class CameraButtonExposeFunction implements Function0 {
    // Non-null when a hot patch redirects methods of this class.
    public static ChangeQuickRedirect $redirectTarget;
    public HomeCreateEntryPanelDialog dialog;

    public CameraButtonExposeFunction(HomeCreateEntryPanelDialog dialog) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog});
            // A non-null ConstructorCode hands construction to the patch, and the return skips the
            // dialog assignment below.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            // Only a result flagged isSupported replaces the call; an unsupported result falls
            // through to exposeCameraButton.
            if (result.isSupported) {
                return result.result;
            }
        }
        return HomeCreateEntryPanelDialog.exposeCameraButton(dialog);
    }
}
