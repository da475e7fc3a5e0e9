/*
 * Binds an AigcSettingsDialog and one AigcSettingsOption into a no-argument Kotlin function.
 * invoke passes both values to the dialog's static onImageRatioOptionSelected$lambda$4 and returns
 * its result. The same pair, fixed at construction, is used on every call. A set patch redirect is
 * checked first in both the constructor and invoke.
 */
package com.pelrilia.leopard.aigcsettings;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.aigc.dialog.AigcSettingsDialog;
import com.pelrilia.leopard.creative.aigc.model.AigcSettingsOption;

import kotlin.jvm.functions.Function0;

public final class AigcDialogOptionFunction implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AigcSettingsDialog dialog;
    public AigcSettingsOption option;

    public AigcDialogOptionFunction(AigcSettingsDialog aigcSettingsDialog, AigcSettingsOption aigcSettingsOption) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{aigcSettingsDialog, aigcSettingsOption});
            // A non-null ConstructorCode from the patch ends construction early, leaving dialog
            // and option null.
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.dialog = aigcSettingsDialog;
        this.option = aigcSettingsOption;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect2, "1", Object.class);
            // When the patch reports isSupported, its result is returned and the dialog method is
            // skipped.
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        return AigcSettingsDialog.onImageRatioOptionSelected$lambda$4(this.dialog, this.option);
    }
}
