/*
 * A two-argument Compose-style callback that stores one int and, on each call, passes it along
 * with its casted Composer and Integer arguments to LifeVideoKt.composeCardRenderer, returning
 * that result. The patch redirect can take over the constructor or invoke.
 */
package com.alipay.multiplatform.common.antcardsdk_kmp_api;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.common.antcardsdk_kmp_api.card_demo.LifeVideoKt;

import kotlin.jvm.functions.Function2;

public final class ComposeCardRenderer implements Function2 {
    // Set by the hot-patch framework; when non-null, calls are routed through PatchProxy.
    public static ChangeQuickRedirect quickRedirect;
    public int target1;

    /**
     * Boxing with Integer.valueOf fits the int into the Object array given to PatchProxy. On the
     * patched path target1 stays 0.
     */
    public ComposeCardRenderer(int target1) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(target1)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.target1 = target1;
    }

    /**
     * The array layout matches the other two-argument callbacks: values in slots 0 and 1,
     * parameter types in 2 and 3, return type in 4. A Composer argument of the wrong type throws
     * ClassCastException at its cast.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = composer;
            args[2] = Object.class;
            args[1] = changed;
            args[3] = Object.class;
            args[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        return LifeVideoKt.composeCardRenderer(target1, (Composer) composer, (Integer) changed);
    }
}
