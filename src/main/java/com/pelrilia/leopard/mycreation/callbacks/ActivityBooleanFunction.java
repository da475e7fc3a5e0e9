/*
 * Adapts a one-argument Kotlin function call into a call to the activity's static
 * dispatchBindViewsToggle. It passes the held activity and the argument cast to Boolean, and
 * returns whatever that call returns. When the static quickRedirect is non-null, PatchProxy is
 * consulted first in both the constructor and invoke, and a supported result replaces the plain
 * body.
 */
package com.pelrilia.leopard.mycreation.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationActivity;

import kotlin.jvm.functions.Function1;

public final class ActivityBooleanFunction
implements Function1 {
    /**
     * Assigned only on the unpatched constructor path, then read on every invoke.
     */
    public FlashAppMyCreationActivity activity;

    /**
     * Shared by all instances of this class; while it is null, every member runs its plain body.
     */
    public static ChangeQuickRedirect quickRedirect;

    public ActivityBooleanFunction(FlashAppMyCreationActivity activity) {
        if (quickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(quickRedirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    public final Object invoke(Object value) {
        if (quickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(value, this, quickRedirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast happens after the redirect check. A non-Boolean argument throws
        // ClassCastException here, while null passes the cast as null.
        return FlashAppMyCreationActivity.dispatchBindViewsToggle(activity, (Boolean)value);
    }
}
