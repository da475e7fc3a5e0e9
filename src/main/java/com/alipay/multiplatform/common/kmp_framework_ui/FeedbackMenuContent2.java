/*
 * Redraws the bottom indicator of a feedback menu. An instance holds four float dimensions, a
 * scope object and a change mask, and invoke passes them with the given Composer to
 * AUFeedbackMenuKt.bottomIndicatorView. Unlike the dialog wrappers, there is no default mask: the
 * call ends with the Composer and one change mask. The constructor and invoke both defer to
 * PatchProxy first when changeQuickRedirect is set.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.pop.AUFeedbackMenuKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FeedbackMenuContent2 implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public float firstDimension;

    public float secondDimension;

    public float thirdDimension;

    public float fourthDimension;

    public x.m0.h scope;

    public int changed;

    public FeedbackMenuContent2(float firstDimension, float secondDimension, float thirdDimension, float fourthDimension, x.m0.h scope, int changed) {
        // A loaded hot patch may replace this constructor.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Float.valueOf(firstDimension), Float.valueOf(secondDimension), Float.valueOf(thirdDimension), Float.valueOf(fourthDimension), scope, Integer.valueOf(changed)});
            // On the patched path this constructor assigns no field, so on that path it leaves
            // every field at its Java default of 0 or null.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.firstDimension = firstDimension;
        this.secondDimension = secondDimension;
        this.thirdDimension = thirdDimension;
        this.fourthDimension = fourthDimension;
        this.scope = scope;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // A loaded hot patch may replace this call.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{p1, p2, Object.class, Object.class, Object.class}, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // The four floats keep their constructor order. The change mask gets its lowest bit set
        // before updateChangedFlags; for example, a stored changed of 4 reaches it as 5.
        AUFeedbackMenuKt.bottomIndicatorView(this.firstDimension, this.secondDimension, this.thirdDimension, this.fourthDimension, this.scope, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
