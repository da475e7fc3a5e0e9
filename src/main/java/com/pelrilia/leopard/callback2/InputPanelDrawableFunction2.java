/*
 * Kotlin one-argument callback that casts its argument to Drawable and returns whatever
 * InputPanelComponent.onVoiceDrawableReady2 returns for the captured panel and that drawable.
 */
package com.pelrilia.leopard.callback2;

import android.graphics.drawable.Drawable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

import kotlin.jvm.functions.Function1;

public final class InputPanelDrawableFunction2 implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public InputPanelComponent inputPanel;

    public InputPanelDrawableFunction2(InputPanelComponent inputPanelComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If the redirect supplies a ConstructorCode, afterSuper runs and inputPanel stays
            // unassigned by this constructor.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{inputPanelComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.inputPanel = inputPanelComponent;
    }

    @Override
    public final Object invoke(Object obj) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect, "1", Object.class, Object.class);
            // A supported redirect supplies the return value itself, and the panel method is not
            // called.
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Unlike the Unit-returning callbacks, this one returns the panel method's own result. A
        // non-Drawable argument throws ClassCastException at the cast.
        return InputPanelComponent.onVoiceDrawableReady2(this.inputPanel, (Drawable) obj);
    }
}
