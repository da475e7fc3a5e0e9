/*
 * Renders one of two VerifyBiology views for a stored view model, choosing by $index: 0 calls
 * LoginComposables.VerifyBiologyComposeView, 1 calls LoginComposables.INSTANCE.VerifyBiologyView,
 * and any other index runs Content. Content builds a new index-1 instance, passes it through
 * x.j1.d_2.d, and hands the result to LocalUIModeViewModelStoreOwner.INSTANCE.localProvides, so
 * the default path supplies an index-1 instance to that provider. Every branch first checks the
 * changed flags and may skip rendering, and each one wraps its work in trace start and end calls
 * while tracing is in progress.
 */
package com.alipay.common.antuser.antuser_kmp;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.tokens.LocalUIModeViewModelStoreOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VerifyBiologyComposable implements Function2 {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Selects the branch in invoke; only 0 and 1 have their own cases.
     */
    public final int $index;
    public final VerifyBiologyViewModel2 $model;

    public VerifyBiologyComposable(VerifyBiologyViewModel2 verifyBiologyViewModel2, int i) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{verifyBiologyViewModel2, Integer.valueOf(i)});
            if (code != null) {
                // Both fields are final, so they must be assigned even on the patched path; the
                // values come from the patch by position, with 0 for the index and 1 for the
                // model.
                this.$index = (Integer) code.getFieldValue(0);
                this.$model = (VerifyBiologyViewModel2) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.$index = i;
        this.$model = verifyBiologyViewModel2;
    }

    public void Content(Composer composer, int i) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = composer;
            os[2] = Composer.class;
            os[1] = i;
            os[3] = int.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "1").isSupported) {
                return;
            }
        }
        // Rendering is skipped when the low two bits of i equal 2 and composer.a() returns true,
        // in which case composer.e() is called instead. For example, i of 6 gives 6 & 3 = 2 and
        // checks a(), while i of 7 gives 3 and goes on to render.
        if ((i & 3) == 2 && composer.a()) {
            composer.e();
            return;
        }
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(-430345972, i, -1, "com.alipay.common.antuser.antuser_kmp.bridge.KMPBridgeMicroPage.Companion.createVerifyBiologyViewMicroPage.<anonymous> (KMPBridgeMicroPage.kt:514)");
        }
        // The key 1041278 passed to d matches the trace key of case 1, which is the branch the new
        // instance takes; the last argument is LocalUIModeViewModelStoreOwner.$stable shifted left
        // by 3 and OR'd with 6.
        LocalUIModeViewModelStoreOwner.INSTANCE.localProvides(x.j1.d_2.d(1041278, true, new VerifyBiologyComposable(this.$model, 1), composer, 54), composer, LocalUIModeViewModelStoreOwner.$stable << 3 | 6);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = o1;
            os[2] = Object.class;
            os[1] = o2;
            os[3] = Object.class;
            os[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "2");
            if (result.isSupported) {
                return result.result;
            }
        }
        Composer composer2 = (Composer) o1;
        // The second argument is read through Number, so any boxed numeric type is accepted.
        int intValue = ((Number) o2).intValue();
        switch (this.$index) {
            case 0:
                if ((intValue & 3) == 2 && composer2.a()) {
                    composer2.e();
                } else {
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(1513050224, intValue, -1, "com.alipay.common.antuser.antuser_kmp.ComposeCompanionHelper.Companion.GetVerifyBiologyViewComposeView.<anonymous> (ComposeCompanionHelper.kt:208)");
                    }
                    // Passes 0 as the last argument, where case 1 passes 48.
                    LoginComposables.VerifyBiologyComposeView(this.$model, composer2, 0);
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 1:
                if ((intValue & 3) == 2 && composer2.a()) {
                    composer2.e();
                } else {
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(1041278, intValue, -1, "com.alipay.common.antuser.antuser_kmp.bridge.KMPBridgeMicroPage.Companion.createVerifyBiologyViewMicroPage.<anonymous>.<anonymous> (KMPBridgeMicroPage.kt:515)");
                    }
                    LoginComposables.INSTANCE.VerifyBiologyView(this.$model, composer2, 48);
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                }
                break;
            default:
                // Indexes other than 0 and 1 fall here. Content builds an index-1 instance, so
                // this path does not re-enter the default case.
                Content(composer2, intValue);
                break;
        }
        return Unit.INSTANCE;
    }
}
