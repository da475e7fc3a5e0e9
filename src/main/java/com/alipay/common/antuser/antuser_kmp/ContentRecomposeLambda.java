/*
 * Captures a composable call's arguments so Compose can call it again on recomposition, then
 * repeats either LoginComposables.loadingLottie or LoginComposables.ALULoadingContent depending on
 * $mode. The constructor stores the captured values, or takes them from a ConstructorCode when the
 * redirect target supplies one. invoke reads them back and casts $content and $$default to the
 * types the chosen call expects.
 */
package com.alipay.common.antuser.antuser_kmp;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentRecomposeLambda implements Function2 {
    public static ChangeQuickRedirect $redirectTarget;
    public final int $mode;
    public final boolean $activity;
    public final int $$changed;
    /**
     * Holds a Function1 when $mode is non-zero and a Modifier when it is zero; a mismatch fails
     * with ClassCastException in invoke.
     */
    public final Object $content;
    public final Function $$default;

    public ContentRecomposeLambda(boolean activity, Object content, Function lambda, int changed, int mode) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{Boolean.valueOf(activity), content, lambda, Integer.valueOf(changed),
                            Integer.valueOf(mode)});
            if (code != null) {
                // ConstructorCode values are read by index in field declaration order: 0 mode, 1
                // activity, 2 changed flags, 3 content, 4 default. This differs from the
                // constructor's parameter order.
                this.$mode = (Integer) code.getFieldValue(0);
                this.$activity = (Boolean) code.getFieldValue(1);
                this.$$changed = (Integer) code.getFieldValue(2);
                this.$content = code.getFieldValue(3);
                this.$$default = (Function) code.getFieldValue(4);
                code.afterSuper(this);
                return;
            }
        }
        this.$mode = mode;
        this.$activity = activity;
        this.$content = content;
        this.$$default = lambda;
        this.$$changed = changed;
    }

    // Re-runs the composable with the captured arguments
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // Packs both arguments, then their declared types, then the return type, for the
            // redirect with id "1"; a supported result is returned as the lambda's result.
            Object[] os = new Object[5];
            os[0] = composerArg;
            os[2] = Object.class;
            os[1] = changedArg;
            os[3] = Object.class;
            os[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        int mode = this.$mode;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        if (mode != 0) {
            // OR-ing 1 into the saved flags sets the lowest bit, which marks the call as forced so
            // the re-run composable does not skip; for example saved flags 6 become 7 before
            // updateChangedFlags.
            int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
            Function1 function1 = (Function1) this.$content;
            Function1 function12 = (Function1) this.$$default;
            LoginComposables.loadingLottie(this.$activity, function1, function12, composer, updatedChanged);
            return Unit.INSTANCE;
        }
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Modifier modifier = (Modifier) this.$content;
        androidx.compose.runtime.internal.ComposableLambda lambda = (androidx.compose.runtime.internal.ComposableLambda) this.$$default;
        LoginComposables.ALULoadingContent(this.$activity, modifier, lambda, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
