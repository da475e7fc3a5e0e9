/*
 * One Function2 class serves four unrelated composables: an error view, a feedback menu list, a
 * scaffold layout and a nine-slice image. Each instance stores four untyped arguments, a changed
 * word and the selector; invoke ignores its second argument, chooses the callee from the selector,
 * casts the four arguments to that callee's parameter types and applies the same flag handling in
 * every branch. Whoever builds an instance must pair the selector with arguments of matching
 * types, because a non-null argument of the wrong type only fails as a ClassCastException when
 * invoke runs. A non-null static changeQuickRedirect routes both the constructor and invoke
 * through PatchProxy first.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUScaffoldKt;
import com.alipay.multiplatform.kmp.widgets.antui.error.AUErrorViewKt;
import com.alipay.multiplatform.kmp.widgets.antui.error.ErrorType;
import com.alipay.multiplatform.kmp.widgets.antui.image.NineSliceImageKt;
import com.alipay.multiplatform.kmp.widgets.antui.image.NineSliceInsetsFraction;
import com.alipay.multiplatform.kmp.widgets.antui.pop.AUFeedbackMenuKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

public final class ContentDispatchLambda implements Function2 {

    public static ChangeQuickRedirect changeQuickRedirect;
    // 0: error view, 1: feedback menu, 2: scaffold, other: nine-slice image
    public final int selector;
    public final int changedBits;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

    /**
     * The selector is the last parameter but the first stored field; this class keeps no default
     * mask, and none of the four callees is passed one.
     */
    public ContentDispatchLambda(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, int changedBits, int selector) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{firstArg, secondArg, thirdArg, fourthArg, Integer.valueOf(changedBits), Integer.valueOf(selector)});
            if (code != null) {
                // All six fields are final, so even when PatchProxy handles construction each must
                // be set, read from slots 0 to 5 in field order (selector, changedBits, then the
                // four arguments), which differs from the constructor's parameter order.
                this.selector = (Integer) code.getFieldValue(0);
                this.changedBits = (Integer) code.getFieldValue(1);
                this.firstArg = code.getFieldValue(2);
                this.secondArg = code.getFieldValue(3);
                this.thirdArg = code.getFieldValue(4);
                this.fourthArg = code.getFieldValue(5);
                code.afterSuper(this);
                return;
            }
        }
        this.selector = selector;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{composerObject, changedObject, Object.class, Object.class, Object.class}, this, redirect, "1");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        int selector = this.selector;
        // The checks run in the order 0, 1, 2, and every other value falls through to the
        // nine-slice image; e.g. selector 3 and selector -1 both draw NineSliceImageContent.
        if (selector != 0) {
            if (selector != 1) {
                if (selector != 2) {
                    Composer composer = (Composer) composerObject;
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    NineSliceImageKt.NineSliceImageContent((x.v1.b1) firstArg, (NineSliceInsetsFraction) secondArg, (Modifier) thirdArg, (x.v1.k0) fourthArg, composer, changed);
                    return Unit.INSTANCE;
                }
                Composer composer = (Composer) composerObject;
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                // For selector 2, firstArg and fourthArg must be two-argument functions and
                // secondArg a three-argument one, or these casts throw.
                AUScaffoldKt.ScaffoldLayout((Function2) firstArg, (Function3) secondArg, (x.m0.i0) thirdArg, (Function2) fourthArg, composer, changed);
                return Unit.INSTANCE;
            }
            Composer composer = (Composer) composerObject;
            int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
            // The feedback menu case expects a List first; the three lambdas after it take three,
            // five and three arguments.
            AUFeedbackMenuKt.FeedbackMenuList((List) firstArg, (Function3) secondArg, (Function5) thirdArg, (Function3) fourthArg, composer, changed);
            return Unit.INSTANCE;
        }
        Composer composer = (Composer) composerObject;
        // Each branch repeats the same flag step: e.g. a stored 8 becomes 9 through the OR before
        // updateChangedFlags normalizes it.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        AUErrorViewKt.AUErrorViewType((ErrorType) firstArg, (Function0) secondArg, (Function0) thirdArg, (Function0) fourthArg, composer, changed);
        return Unit.INSTANCE;
    }
}
