/*
 * Captures a no-argument callback and an int style, then on invoke passes them with the Composer
 * and flags to DatePickerKt.dispatchDatePickerLocal. This class stores the callback and passes it
 * on but never calls it itself. A static patch redirect may take over construction or invoke.
 */
package com.alipay.multiplatform.common.antcardsdk_kmp_api;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.common.antcardsdk_kmp_api.card_demo.DatePickerKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DatePickerContentLambda implements Function2 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Passed through unchanged; it stays null if a patch took over construction.
     */
    public Function0 pickerCallback;
    public int pickerStyle;

    public DatePickerContentLambda(Function0 callback, int style) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{callback, Integer.valueOf(style)});
            if (proxy != null) {
                // On this path neither pickerCallback nor pickerStyle is assigned, so they stay
                // null and 0.
                proxy.afterSuper(this);
                return;
            }
        }
        this.pickerCallback = callback;
        this.pickerStyle = style;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{composer, flags, Object.class, Object.class, Object.class}, this, changeQuickRedirect, "1");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The fields are read at invoke time, so reassigning them between calls changes what the
        // picker receives.
        Function0 callback = this.pickerCallback;
        int style = this.pickerStyle;
        return DatePickerKt.dispatchDatePickerLocal(callback, style, (Composer) composer, (Integer) flags);
    }
}
