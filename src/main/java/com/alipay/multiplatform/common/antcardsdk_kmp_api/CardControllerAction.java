/*
 * Turns a stored Compose MutableState into a one-argument callback. Each invoke casts its argument
 * to EmbedCardController and passes it, together with the state, to
 * LifeVideoKt.handleCardController, then returns that result. An installed patch redirect can take
 * over either construction or invocation.
 */
package com.alipay.multiplatform.common.antcardsdk_kmp_api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.common.antcardsdk_kmp_api.card_demo.LifeVideoKt;
import com.alipay.multiplatform.kmp.service.card.EmbedCardController;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

public final class CardControllerAction implements Function1 {
    // Set by the hot-patch framework; when non-null, calls are routed through PatchProxy.
    public static ChangeQuickRedirect quickRedirect;
    public MutableState target;

    /**
     * When the patch framework returns constructor code, it runs through afterSuper and target
     * stays null.
     */
    public CardControllerAction(MutableState target) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{target});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.target = target;
    }

    /**
     * An argument that is not an EmbedCardController throws ClassCastException at the cast, while
     * null passes through to handleCardController. A supported patch result skips that call
     * entirely.
     */
    @Override
    public final Object invoke(Object controller) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(controller, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return LifeVideoKt.handleCardController(target, (EmbedCardController) controller);
    }
}
