/*
 * Adapts a two-argument Kotlin function to AigcSettingsDialog. invoke forwards an Integer and a
 * Boolean, together with the dialog captured at construction, to the dialog's static
 * onVideoDurationChanged$lambda$10 and returns that method's result, unless a patch redirect set
 * on the static field handles the call first.
 */
package com.pelrilia.leopard.aigcsettings;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.aigc.dialog.AigcSettingsDialog;

import kotlin.jvm.functions.Function2;

public final class AigcDialogBooleanHandler implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AigcSettingsDialog dialog;

    public AigcDialogBooleanHandler(AigcSettingsDialog aigcSettingsDialog) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            // When a redirect is set and it returns a non-null ConstructorCode, the patch finishes
            // construction and dialog is left null.
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{aigcSettingsDialog});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.dialog = aigcSettingsDialog;
    }

    @Override
    public final Object invoke(Object num, Object bool) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            // Arguments first, then the parameter and return types
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{num, bool, Object.class, Object.class, Object.class}, this, changeQuickRedirect2, "1");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The casts throw ClassCastException if a caller passes anything other than an Integer and
        // a Boolean; a null passes through unchanged.
        return AigcSettingsDialog.onVideoDurationChanged$lambda$10(this.dialog, (Integer) num, (Boolean) bool);
    }
}
