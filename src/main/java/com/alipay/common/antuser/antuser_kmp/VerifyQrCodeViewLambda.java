/*
 * Serves as the body of three nested composable lambdas around one VerifyQrCodeViewModel, picked
 * by variant. Variant 0 draws LoginComposables.VerifyQrCodeView, variant 1 draws
 * VerifyQrCodeViewMicroPage, and any other variant runs the typed invoke, which gives
 * LocalUIModeViewModelStoreOwner.localProvides a new variant-1 instance passed through x.j1.d_2.d,
 * so the outermost lambda ends at the micro page. Every body skips when the changed mask and
 * composer allow it, and otherwise brackets its composable call with trace events only while
 * tracing is active.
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

public final class VerifyQrCodeViewLambda implements Function2 {
    public static ChangeQuickRedirect $redirectTarget;
    // Selects which composable body this shared lambda runs.
    public final int variant;
    /**
     * One view model reference is shared between the outer lambda and the variant-1 lambda it
     * creates, so both read the same state.
     */
    public final VerifyQrCodeViewModel $qrViewState;

    public VerifyQrCodeViewLambda(VerifyQrCodeViewModel verifyQrCodeViewModel, int variant) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{verifyQrCodeViewModel, Integer.valueOf(variant)});
            if (code != null) {
                // The redirect branch must still assign both final fields, reading variant from
                // index 0 and the view model from index 1 of getFieldValue.
                this.variant = (Integer) code.getFieldValue(0);
                this.$qrViewState = (VerifyQrCodeViewModel) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.variant = variant;
        this.$qrViewState = verifyQrCodeViewModel;
    }

    /**
     * Reached from the generic invoke for any variant other than 0 and 1, and callable directly
     * with a Composer and a changed mask.
     */
    public void invoke(Composer $composer, int $changed) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            Object[] args = new Object[]{$composer, $changed, Composer.class, int.class, void.class};
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        // Work is skipped only when the low two bits of $changed equal 2 and the composer is
        // skipping: a mask of 2 on a skipping composer skips, while a mask of 3 renders.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(-464269477, $changed, -1, "com.alipay.common.antuser.antuser_kmp.bridge.KMPBridgeMicroPage.Companion.createVerifyQrCodeViewMicroPage.<anonymous> (KMPBridgeMicroPage.kt:648)");
            }
            LocalUIModeViewModelStoreOwner owner = LocalUIModeViewModelStoreOwner.INSTANCE;
            final VerifyQrCodeViewModel verifyQrCodeViewModel = this.$qrViewState;
            // Each run builds a new variant-1 lambda over the same view model and passes it
            // through x.j1.d_2.d with its key, true and 54; the final flag is 6 ORed with
            // LocalUIModeViewModelStoreOwner.$stable shifted left by three.
            owner.localProvides(x.j1.d_2.d(-173259095, true, new VerifyQrCodeViewLambda(verifyQrCodeViewModel, 1), $composer, 54), $composer, (LocalUIModeViewModelStoreOwner.$stable << 3) | 6);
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
                // For variants other than 0 and 1 the Number mask is turned into an int and the
                // typed invoke does the work.
                invoke((Composer) p1, ((Number) p2).intValue());
                return Unit.INSTANCE;
            }
            final Composer composer = (Composer) p1;
            final int $changed = ((Number) p2).intValue();
            // When the low two bits are 2 and the composer is skipping, the whole group is skipped
            // and VerifyQrCodeViewMicroPage is not called.
            if (($changed & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                    androidx.compose.runtime.ComposerKt.traceEventStart(-173259095, $changed, -1, "com.alipay.common.antuser.antuser_kmp.bridge.KMPBridgeMicroPage.Companion.createVerifyQrCodeViewMicroPage.<anonymous>.<anonymous> (KMPBridgeMicroPage.kt:649)");
                }
                // Called with the fixed flags 48, while VerifyQrCodeView below is called with 0;
                // the incoming $changed only decides skipping and tracing.
                LoginComposables.INSTANCE.VerifyQrCodeViewMicroPage(this.$qrViewState, composer, 48);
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
                androidx.compose.runtime.ComposerKt.traceEventStart(1504405610, $changed, -1, "com.alipay.common.antuser.antuser_kmp.ComposeCompanionHelper.Companion.GetVerifyQrCodeViewComposeView.<anonymous> (ComposeCompanionHelper.kt:259)");
            }
            LoginComposables.VerifyQrCodeView(this.$qrViewState, composer, 0);
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
