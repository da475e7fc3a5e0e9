/*
 * Compares a boxed int argument against a captured minimum and returns a Boolean, true when the
 * argument is equal or greater.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function1;

/**
 * Predicate that tells whether an int value is at least the minimum.
 */
public final class MinValueCheck implements Function1 {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Inclusive lower bound; with Integer.MIN_VALUE every int passes.
     */
    public int $minValue;

    public MinValueCheck(int minValue) {
        ChangeQuickRedirect incrementalChange = $redirectTarget;
        if (incrementalChange != null) {
            // Constructor id "0"; a non-null result skips the assignment below.
            ConstructorCode proxy = PatchProxy.proxy(incrementalChange, "0", new Object[]{Integer.valueOf(minValue)});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.$minValue = minValue;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        ChangeQuickRedirect incrementalChange = $redirectTarget;
        if (incrementalChange != null) {
            // Invoke id "1" may answer before the comparison runs.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(value, this, incrementalChange, "1", Object.class, Object.class);
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
        }
        // With minValue 3, arguments 3 and 5 give true and 2 gives false; a null argument throws
        // NullPointerException on unboxing and a non-Integer throws ClassCastException.
        return ((Integer) value).intValue() >= this.$minValue;
    }
}
