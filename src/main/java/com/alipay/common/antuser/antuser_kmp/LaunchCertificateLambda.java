/*
 * Holds a LaunchCertificateNumberViewModel and a variant number, and when called with a composer
 * and change flags runs one of three composable bodies. Variant 0 renders
 * LoginComposables.GetLaunchCertificateNumberView and variant 1 renders
 * LoginComposables.LaunchCertificateView. Every other value goes through renderContent, which
 * provides LocalUIModeViewModelStoreOwner around a new variant-1 instance, so a wrapper instance
 * nests a variant-1 instance that shares the same view model. Each body skips itself when the
 * flags mark it unchanged and the composer is skipping, and it brackets its work with trace start
 * and end calls only while tracing is on.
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

/**
 * Composable lambdas used by KMPBridgeMicroPage.createLaunchCertificateViewMicroPage
 * and ComposeCompanionHelper.GetLaunchCertificateNumberView.
 */
public final class LaunchCertificateLambda implements Function2 {
    /**
     * With a patch redirect that returns constructor code, variant comes from value 0 and
     * navigator from value 1, afterSuper runs, and the plain assignments below are skipped.
     */
    public LaunchCertificateLambda(LaunchCertificateNumberViewModel navigator, int variant) {
        ChangeQuickRedirect changeQuickRedirect = $change;
        if (changeQuickRedirect != null) {
            ConstructorCode patchProxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{navigator, Integer.valueOf(variant)});
            if (patchProxy != null) {
                this.variant = ((Integer) patchProxy.getFieldValue(0)).intValue();
                this.navigator = (com.alipay.common.antuser.antuser_kmp.LaunchCertificateNumberViewModel) patchProxy.getFieldValue(1);
                patchProxy.afterSuper(this);
                return;
            }
        }
        this.variant = variant;
        this.navigator = navigator;
    }

    /**
     * Wrapper body used for any variant other than 0 or 1. With ($changed & 3) == 2 and a skipping
     * composer, for example $changed 6, it only calls skipToGroupEnd; with $changed 3 it always
     * composes.
     */
    public void renderContent(Composer $composer, int $changed) {
        ChangeQuickRedirect changeQuickRedirect = $change;
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{$composer, Integer.valueOf($changed), Composer.class, int.class, void.class}, this, changeQuickRedirect, "1").isSupported) {
                return;
            }
        }
        if (!(($changed & 3) == 2 && $composer.getSkipping())) {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(2138265580, $changed, -1, "com.alipay.common.antuser.antuser_kmp.bridge.KMPBridgeMicroPage.Companion.createLaunchCertificateViewMicroPage.<anonymous> (KMPBridgeMicroPage.kt:419)");
            }
            // The content handed to localProvides is built from a fresh variant-1 lambda over the
            // same navigator, so composing it ends in the LaunchCertificateView branch of invoke.
            LocalUIModeViewModelStoreOwner.INSTANCE.localProvides(x.j1.d_2.d(451363166, true, new LaunchCertificateLambda(navigator, 1), $composer, 54), $composer, LocalUIModeViewModelStoreOwner.$stable << 3 | 6);
            // traceEventEnd runs only while tracing is in progress, which pairs it with the start
            // call above; both return paths end the body.
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        $composer.skipToGroupEnd();
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ChangeQuickRedirect changeQuickRedirect = $change;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj, obj2, Object.class, Object.class, Object.class}, this, changeQuickRedirect, "2");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Dispatch on variant: 0 falls through to the last block, 1 takes the inner branch, and
        // any other value delegates to renderContent with the flags converted to an int.
        int i = this.variant;
        if (i != 0) {
            if (i != 1) {
                renderContent((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }
            Composer composer = (Composer) obj;
            int intValue = ((Number) obj2).intValue();
            // Same skip rule as renderContent: flags 6 with a skipping composer skips, while flags
            // 3 always composes.
            if ((intValue & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                    androidx.compose.runtime.ComposerKt.traceEventStart(451363166, intValue, -1, "com.alipay.common.antuser.antuser_kmp.bridge.KMPBridgeMicroPage.Companion.createLaunchCertificateViewMicroPage.<anonymous>.<anonymous> (KMPBridgeMicroPage.kt:420)");
                }
                // The view model is passed with the fixed flag value 48, not the incoming
                // intValue.
                LoginComposables.INSTANCE.LaunchCertificateView(navigator, composer, 48);
                if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                    androidx.compose.runtime.ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }
        Composer composer2 = (Composer) obj;
        int intValue2 = ((Number) obj2).intValue();
        if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(1681441443, intValue2, -1, "com.alipay.common.antuser.antuser_kmp.ComposeCompanionHelper.Companion.GetLaunchCertificateNumberView.<anonymous> (ComposeCompanionHelper.kt:166)");
            }
            // The number view receives flags 0 whatever intValue2 held.
            LoginComposables.GetLaunchCertificateNumberView(navigator, composer2, 0);
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
    public final int variant;
    public final com.alipay.common.antuser.antuser_kmp.LaunchCertificateNumberViewModel navigator;
    public static ChangeQuickRedirect $change;
}
