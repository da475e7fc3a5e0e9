/*
 * Kotlin Function0 returning IntroductionActivity.onDiscardConfirmed for its captured activity, or
 * a patch-supplied result when the redirect supports the call.
 */
package com.pelrilia.leopard.callbacks13;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.person.IntroductionActivity;

import kotlin.jvm.functions.Function0;

public final class IntroductionCreatorSupplier implements Function0 {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Argument to onDiscardConfirmed; unassigned if the redirect completes construction itself.
     */
    public IntroductionActivity activity;

    public IntroductionCreatorSupplier(IntroductionActivity activity) {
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
        // With no redirect, the activity call runs and PatchProxy is never called.
        if (changeQuickRedirect == null) {
            return IntroductionActivity.onDiscardConfirmed(this.activity);
        }
        PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Reached when a redirect is set but does not support this call, so the behaviour matches
        // the unpatched path.
        return IntroductionActivity.onDiscardConfirmed(this.activity);
    }
}
