/*
 * Wraps a MutableState in a no-argument function whose invoke calls LifeVideoKt.playPlayUnits with
 * that state, so the call can be passed around as a callback. A static patch redirect can replace
 * construction or the call.
 */
package com.alipay.multiplatform.common.antcardsdk_kmp_api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.common.antcardsdk_kmp_api.card_demo.LifeVideoKt;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class LifeVideoStartAction implements Function0 {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Held by reference and forwarded on each invoke; it stays null if a patch handled
     * construction.
     */
    public MutableState state;

    public LifeVideoStartAction(MutableState state) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{state});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class);
            // When the patch supports the call, playPlayUnits is not run and the patch result is
            // returned instead.
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        return LifeVideoKt.playPlayUnits(this.state);
    }
}
