/*
 * Kotlin Function0 that returns whatever IntroductionActivity.onSaveConfirmed yields for the
 * activity captured at construction, unless a patch redirect supplies the result instead.
 */
package com.pelrilia.leopard.callbacks13;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.person.IntroductionActivity;

import kotlin.jvm.functions.Function0;

public final class IntroductionBuilderSupplier implements Function0 {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Passed as the only argument to onSaveConfirmed; stays null if the redirect takes over
     * construction, because the constructor returns before assigning it.
     */
    public IntroductionActivity activity;

    public IntroductionBuilderSupplier(IntroductionActivity activity) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect == null) {
            return IntroductionActivity.onSaveConfirmed(this.activity);
        }
        // When a redirect is set, a supported proxy result is returned as is; otherwise the same
        // call as the unpatched path runs.
        PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        return IntroductionActivity.onSaveConfirmed(this.activity);
    }
}
