/*
 * Receives a new font scale as a boxed Double, logs it under the AUFontScaleManager tag, forwards
 * it to AUFontScaleManager's global scale update and returns Unit.
 */
package com.alipay.multiplatform.kmp.widgets.antui.fontScale;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FontScaleUpdateCallback implements Function1<Object, Object> {

    // Hot-patch hook; when set, a patch may replace invoke().
    public static ChangeQuickRedirect changeQuickRedirect;

    public FontScaleUpdateCallback() {
        super();
    }

    @Override // invoke(Ljava/lang/Object;)Ljava/lang/Object;
    public final Object invoke(final Object n) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(n, this, redirect, "0", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument must be a Double: an Integer or other boxed type fails the cast, and null
        // fails on unboxing, before anything is logged or updated.
        double doubleValue = (Double) n;
        AUExecutorManager.INSTANCE.getLogger().d("AUFontScaleManager", "updateScaleCallback newScale: " + doubleValue);
        // Logging comes first, so a scale of 1.25 is already recorded as "updateScaleCallback
        // newScale: 1.25" even if this update then throws.
        AUFontScaleManager.INSTANCE.updateGlobalScale(doubleValue);
        return Unit.INSTANCE;
    }
}
