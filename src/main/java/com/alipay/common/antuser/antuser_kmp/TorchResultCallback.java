/*
 * Adapts a two-argument callback to InputPanelContent.onTorchClick: invoke casts its arguments to
 * TorchParams and TorchResult and forwards them with the x.b1.p1 value captured at construction,
 * returning whatever onTorchClick returns.
 */
package com.alipay.common.antuser.antuser_kmp;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.torch.TorchParams;
import com.alipay.multiplatform.kmp.widgets.antui.torch.TorchResult;

import kotlin.jvm.functions.Function2;

public final class TorchResultCallback implements Function2 {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Set by the constructor and handed unchanged to onTorchClick on each call; it is public and
     * non-final, so a later assignment changes what later calls receive.
     */
    public x.b1.p1 $bottomSheetCallbackScope;

    public TorchResultCallback(x.b1.p1 intState) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{intState});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.$bottomSheetCallbackScope = intState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            Object[] args = new Object[]{p1, p2, Object.class, Object.class, Object.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // Arguments of the wrong type throw ClassCastException here; null values pass the casts
        // and reach onTorchClick as null.
        TorchParams torchParams = (TorchParams) p1;
        TorchResult torchResult = (TorchResult) p2;
        return InputPanelContent.onTorchClick(this.$bottomSheetCallbackScope, torchParams, torchResult);
    }
}
