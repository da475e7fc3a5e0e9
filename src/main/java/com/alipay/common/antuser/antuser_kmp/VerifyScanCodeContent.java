/*
 * Builds the composable content that shows a VerifyScanCodeDelegate, in three forms chosen by
 * mode. Mode 0 calls LoginComposables.verifyScanCodeScreen directly. Any mode other than 0 and 1
 * goes through renderContent, which provides LocalUIModeViewModelStoreOwner around a new mode-1
 * instance, and that instance calls LoginComposables.pageViews.verifyScanCodeView. Every
 * non-redirected path applies the same skip test and wraps its work in trace markers while tracing
 * is active.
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

public final class VerifyScanCodeContent implements Function2 {
    public static ChangeQuickRedirect $redirectTarget;
    public final int mode;
    /**
     * Shared by the instances built for one screen: renderContent passes this same delegate to the
     * mode-1 instance it creates.
     */
    public final VerifyScanCodeDelegate page;

    public VerifyScanCodeContent(VerifyScanCodeDelegate page, int mode) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{page, Integer.valueOf(mode)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.page = (VerifyScanCodeDelegate) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.page = page;
    }

    public void renderContent(Composer composer, int changed) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // Packs the Composer and changed flags, their declared types Composer and int, and the
            // return type void for the redirect with id "1"; a supported result ends the call
            // before anything is rendered here.
            Object[] os = new Object[5];
            os[0] = composer;
            os[2] = Composer.class;
            os[1] = changed;
            os[3] = int.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "1").isSupported) {
                return;
            }
        }
        // Skips when the low two bits of changed equal 2 and the composer is skipping; for
        // example, changed 6 gives 6 & 3 = 2.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(39815159, changed, -1,
                    "com.alipay.common.antuser.antuser_kmp.bridge.KMPBridgeMicroPage.Companion.createVerifyScanCodeViewMicroPage.<anonymous> (KMPBridgeMicroPage.kt:591)");
        }
        // The nested instance is built with mode 1 and passed to x.j1.d_2.d with key 527918021,
        // the same key that mode 1 later gives traceEventStart. The flags argument is
        // LocalUIModeViewModelStoreOwner.$stable shifted left by three and ORed with 6.
        LocalUIModeViewModelStoreOwner.INSTANCE.localProvides(
                x.j1.d_2.d(527918021, true, new VerifyScanCodeContent(this.page, 1), composer, 54),
                composer, LocalUIModeViewModelStoreOwner.$stable << 3 | 6);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = composerArg;
            os[2] = Object.class;
            os[1] = changedArg;
            os[3] = Object.class;
            os[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "2");
            if (result.isSupported) {
                return result.result;
            }
        }
        // 0: standalone compose view, 1: page content inside the micro page, otherwise: micro page root
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                // changedArg is unboxed through Number rather than Integer, so any numeric box is
                // accepted.
                renderContent((Composer) composerArg, ((Number) changedArg).intValue());
                return Unit.INSTANCE;
            }
            Composer composer = (Composer) composerArg;
            int changed = ((Number) changedArg).intValue();
            if ((changed & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                    androidx.compose.runtime.ComposerKt.traceEventStart(527918021, changed, -1,
                            "com.alipay.common.antuser.antuser_kmp.bridge.KMPBridgeMicroPage.Companion.createVerifyScanCodeViewMicroPage.<anonymous>.<anonymous> (KMPBridgeMicroPage.kt:592)");
                }
                // Passes 48 as the changed flags, while mode 0 passes 0 to verifyScanCodeScreen.
                LoginComposables.pageViews.verifyScanCodeView(this.page, composer, 48);
                if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                    androidx.compose.runtime.ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }
        // Mode 0 renders the full screen without providing LocalUIModeViewModelStoreOwner first.
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(653189602, changed, -1,
                        "com.alipay.common.antuser.antuser_kmp.ComposeCompanionHelper.Companion.GetVerifyScanCodeViewComposeView.<anonymous> (ComposeCompanionHelper.kt:238)");
            }
            LoginComposables.verifyScanCodeScreen(this.page, composer, 0);
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
