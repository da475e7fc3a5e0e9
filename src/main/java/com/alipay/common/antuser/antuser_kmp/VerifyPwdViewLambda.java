/*
 * Serves as the body of three nested composable lambdas around one VerifyPwdViewModel, chosen by
 * variant. Variant 0 draws LoginComposables.VerifyPwdView, variant 1 draws VerifyPwdViewMicroPage,
 * and any other variant runs the typed invoke, which calls
 * LocalUIModeViewModelStoreOwner.localProvides with a new variant-1 instance passed through
 * x.j1.d_2.d, so the outer lambda leads to the micro page. Each body follows one shape: skip when
 * the changed mask and the composer allow it, otherwise open a trace event only while tracing,
 * call the composable and close the trace.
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

public final class VerifyPwdViewLambda implements Function2 {
    public static ChangeQuickRedirect $redirectTarget;
    // Selects which composable body this shared lambda runs.
    public final int variant;
    /**
     * The same view model reference is handed to the nested variant-1 lambda, so both levels work
     * on one state object.
     */
    public final VerifyPwdViewModel $pwdViewState;

    public VerifyPwdViewLambda(VerifyPwdViewModel verifyPwdViewModel, int variant) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{verifyPwdViewModel, Integer.valueOf(variant)});
            if (code != null) {
                // Final fields must be set on every path, so the redirect branch reads them from
                // getFieldValue: variant at index 0, view model at index 1.
                this.variant = (Integer) code.getFieldValue(0);
                this.$pwdViewState = (VerifyPwdViewModel) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.variant = variant;
        this.$pwdViewState = verifyPwdViewModel;
    }

    /**
     * Typed entry reached from the generic invoke for variants other than 0 and 1; it can also be
     * called directly with a Composer and a changed mask.
     */
    public void invoke(Composer $composer, int $changed) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            Object[] args = new Object[]{$composer, $changed, Composer.class, int.class, void.class};
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        // Renders unless the low two bits of $changed equal 2 and the composer is skipping:
        // $changed 6, binary 110, on a skipping composer jumps to skipToGroupEnd, while 7 or a
        // non-skipping composer renders.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            // Tracing is checked again before the end call, so traceEventEnd is only reached when
            // tracing is reported in progress at that point.
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(-896692724, $changed, -1, "com.alipay.common.antuser.antuser_kmp.bridge.KMPBridgeMicroPage.Companion.createVerifyPwdViewMicroPage.<anonymous> (KMPBridgeMicroPage.kt:629)");
            }
            LocalUIModeViewModelStoreOwner owner = LocalUIModeViewModelStoreOwner.INSTANCE;
            final VerifyPwdViewModel verifyPwdViewModel = this.$pwdViewState;
            // A fresh variant-1 lambda is built each time this body runs and goes through
            // x.j1.d_2.d with its key, true and 54 before localProvides receives it; the last
            // argument ORs 6 with LocalUIModeViewModelStoreOwner.$stable shifted left by three.
            owner.localProvides(x.j1.d_2.d(-214759042, true, new VerifyPwdViewLambda(verifyPwdViewModel, 1), $composer, 54), $composer, (LocalUIModeViewModelStoreOwner.$stable << 3) | 6);
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        $composer.skipToGroupEnd();
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            Object[] args = new Object[]{p1, p2, Object.class, Object.class, Object.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "2");
            if (result.isSupported) {
                return result.result;
            }
        }
        int variant = this.variant;
        if (variant != 0) {
            if (variant != 1) {
                // Variants other than 0 and 1 convert the Number mask to int and delegate to the
                // typed invoke above, which builds the nested variant-1 lambda.
                invoke((Composer) p1, ((Number) p2).intValue());
                return Unit.INSTANCE;
            }
            final Composer composer = (Composer) p1;
            final int $changed = ((Number) p2).intValue();
            // Same skip rule as the typed invoke: low bits equal to 2 on a skipping composer means
            // nothing is drawn for this group.
            if (($changed & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                    androidx.compose.runtime.ComposerKt.traceEventStart(-214759042, $changed, -1, "com.alipay.common.antuser.antuser_kmp.bridge.KMPBridgeMicroPage.Companion.createVerifyPwdViewMicroPage.<anonymous>.<anonymous> (KMPBridgeMicroPage.kt:630)");
                }
                // The micro page receives the constant flags 48 and VerifyPwdView below receives
                // 0; neither passes on the incoming $changed.
                LoginComposables.INSTANCE.VerifyPwdViewMicroPage(this.$pwdViewState, composer, 48);
                if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                    androidx.compose.runtime.ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }
        final Composer composer = (Composer) p1;
        final int $changed = ((Number) p2).intValue();
        if (($changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(1380831344, $changed, -1, "com.alipay.common.antuser.antuser_kmp.ComposeCompanionHelper.Companion.GetVerifyPwdViewComposeView.<anonymous> (ComposeCompanionHelper.kt:252)");
            }
            LoginComposables.VerifyPwdView(this.$pwdViewState, composer, 0);
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
