/*
 * Kotlin no-argument function bound to one activity, whose invoke forwards it to the static
 * runInspectVideoGuideOrEnter and returns that result. The constructor and invoke each try
 * PatchProxy first when the shared static quickRedirect is non-null. While it is null, which is
 * its default, they fall through to their own bodies.
 */
package com.pelrilia.leopard.mycreation.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationActivity;

import kotlin.jvm.functions.Function0;

public final class ActivityStateFunction implements Function0 {

    public static ChangeQuickRedirect quickRedirect;
    public FlashAppMyCreationActivity activity;

    public ActivityStateFunction(FlashAppMyCreationActivity activity) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                // An accepted constructor patch returns here, before activity is stored.
                return;
            }
        }
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
        }
        return FlashAppMyCreationActivity.runInspectVideoGuideOrEnter(activity);
    }
}
