/*
 * Zero-argument Kotlin function with no captured state whose invoke returns the activity's static
 * invokeFullscreenGuideCheck result. Because nothing is captured, all instances behave the same. A
 * non-null static quickRedirect can still take over the constructor or invoke through PatchProxy.
 */
package com.pelrilia.leopard.mycreation.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationActivity;

import kotlin.jvm.functions.Function0;

public final class StaticResultFunction
implements Function0 {
    public static ChangeQuickRedirect quickRedirect;
    public StaticResultFunction() {
        if (quickRedirect != null) {
            // No argument array is passed, since the constructor takes no parameters.
            ConstructorCode code = PatchProxy.proxy(quickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public final Object invoke() {
        if (quickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, quickRedirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The call takes no arguments and uses no instance field, so the result depends only on
        // the activity's static state.
        return FlashAppMyCreationActivity.invokeFullscreenGuideCheck();
    }
}
