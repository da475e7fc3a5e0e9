/*
 * Zero-argument Kotlin function that returns the result of the activity's static
 * onBindViewsCompleted for the held activity. A non-null static quickRedirect is checked first in
 * the constructor and in invoke; a supported PatchProxy result replaces the plain body.
 */
package com.pelrilia.leopard.mycreation.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationActivity;

import kotlin.jvm.functions.Function0;

public final class ActivityFunction
implements Function0 {
    public FlashAppMyCreationActivity activity;

    public static ChangeQuickRedirect quickRedirect;

    public ActivityFunction(FlashAppMyCreationActivity activity) {
        if (quickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(quickRedirect, "0", new Object[]{activity});
            // When the redirect returns construction code, afterSuper runs with this instance and
            // the activity assignment is skipped.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    public final Object invoke() {
        if (quickRedirect != null) {
            // The call passes the instance and Object.class as the return type, since invoke takes
            // no arguments.
            PatchProxyResult result = PatchProxy.proxy(this, quickRedirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return FlashAppMyCreationActivity.onBindViewsCompleted(activity);
    }
}
