/*
 * Wraps a ChatComposeModel and a Compose MutableState in a no-argument Kotlin function, and each
 * invoke passes both to VideoChatViewKt$RiskTipView$1$1$1$2.onRiskTipAction and returns its
 * result. Both the constructor and invoke first check the static changeQuickRedirect hook, and a
 * patch installed there can take over the call.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.composeview;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.phone.chat_rtc_kmp.model.ChatComposeModel;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class RiskTipAction implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatComposeModel composeModel;
    public MutableState tipState;

    public RiskTipAction(ChatComposeModel composeModel, MutableState tipState) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{composeModel, tipState});
            if (code != null) {
                code.afterSuper(this);
                // If the patch proxy supplies constructor code, it runs after super and then
                // returns, so composeModel and tipState are never assigned.
                return;
            }
        }
        this.composeModel = composeModel;
        this.tipState = tipState;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            // A supported patch result is returned instead of the forwarded call, so
            // onRiskTipAction does not run.
            if (result.isSupported) {
                return result.result;
            }
        }
        return VideoChatViewKt$RiskTipView$1$1$1$2.onRiskTipAction(this.composeModel, this.tipState);
    }
}
