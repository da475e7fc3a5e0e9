/*
 * Zero-argument Kotlin function that returns the activity's static getInputPanelComponent result
 * for the held activity. In both the constructor and invoke, a non-null static quickRedirect is
 * consulted first, and a supported PatchProxy result replaces the plain body.
 */
package com.pelrilia.leopard.mycreation.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationActivity;

import kotlin.jvm.functions.Function0;

public final class ActivityResultFunction
implements Function0 {
    public FlashAppMyCreationActivity activity;

    public static ChangeQuickRedirect quickRedirect;

    public ActivityResultFunction(FlashAppMyCreationActivity activity) {
        if (quickRedirect != null) {
            // The held activity is the only constructor argument passed to the redirect.
            ConstructorCode code = PatchProxy.proxy(quickRedirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Reached only when there is no redirect or the redirect returns no construction code.
        this.activity = activity;
    }

    public final Object invoke() {
        if (quickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, quickRedirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The return value is passed back as given, typed only as Object.
        return FlashAppMyCreationActivity.getInputPanelComponent(activity);
    }
}
