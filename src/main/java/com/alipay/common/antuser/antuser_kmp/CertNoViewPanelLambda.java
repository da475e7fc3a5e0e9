/*
 * Wraps a CertNoViewModel as a two-argument composable callback whose kind picks the body. Kind 0
 * draws AccountAvatarHeader.CertNoView directly, and kind 1 draws the CertNoViewMicroPage variant
 * through AccountAvatarHeader.defaultInstance. Any other kind calls render, which remembers a
 * fresh kind-1 instance over the same content and passes it to
 * LocalUIModeViewModelStoreOwner.localProvides. So an outer instance creates and hands off an
 * inner kind-1 one. Each entry point lets PatchProxy take over when the static changeQuickRedirect
 * is set and the call is supported.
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
import shaded.internal.ComposableLambdaKt;
import shaded.runtime.ComposerKt;

public final class CertNoViewPanelLambda implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Body selector for invoke. Only 0 and 1 are named; every other value goes through render.
     */
    public final int kind;
    /**
     * Passed unchanged to the chosen composable and into the kind-1 lambda render builds.
     */
    public final CertNoViewModel content;

    public CertNoViewPanelLambda(final CertNoViewModel content, final int kind) {
        final ChangeQuickRedirect redirect = CertNoViewPanelLambda.changeQuickRedirect;
        if (redirect != null) {
            final ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { content, Integer.valueOf(kind) });
            if (code != null) {
                // Patched construction reads kind from slot 0 and content from slot 1 of the
                // ConstructorCode; the fields are final, so both must be set before the early
                // return.
                this.kind = (Integer)code.getFieldValue(0);
                this.content = (CertNoViewModel)code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final ChangeQuickRedirect redirect = CertNoViewPanelLambda.changeQuickRedirect;
        if (redirect != null) {
            // arguments, then their types and the return type
            final Object[] os = new Object[5];
            os[0] = o;
            os[2] = Object.class;
            os[1] = o2;
            os[3] = Object.class;
            os[4] = Object.class;
            final PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "2");
            if (result.isSupported) {
                return result.result;
            }
        }
        // invoke expects a Composer and a Number; other argument types fail at the casts.
        final int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                // Values such as 2 or -1 reach this line; render returns nothing, so Unit is
                // returned here.
                this.render((Composer)o, ((Number)o2).intValue());
                return Unit.INSTANCE;
            }
            final Composer composer = (Composer)o;
            final int intValue = ((Number)o2).intValue();
            // Skips when the flags' low two bits equal 2 and the composer is skipping. For
            // example, 10 & 3 = 2 may skip, but 9 & 3 = 1 never does.
            if ((intValue & 0x3) == 0x2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(201695271, intValue, -1, "com.alipay.common.antuser.antuser_kmp.bridge.KMPBridgeMicroPage.Companion.createCertNoViewMicroPage.<anonymous>.<anonymous> (KMPBridgeMicroPage.kt:382)");
            }
            // Only kind 1 gets here, and render creates it. The trace key 201695271 is also the
            // remember key used in render.
            AccountAvatarHeader.defaultInstance.CertNoViewMicroPage(this.content, composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        else {
            final Composer composer2 = (Composer)o;
            final int intValue2 = ((Number)o2).intValue();
            if ((intValue2 & 0x3) == 0x2 && composer2.getSkipping()) {
                composer2.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1845151706, intValue2, -1, "com.alipay.common.antuser.antuser_kmp.ComposeCompanionHelper.Companion.GetCertNoViewComposeView.<anonymous> (ComposeCompanionHelper.kt:281)");
            }
            // Direct path for kind 0, which passes 0 as the changed flags.
            AccountAvatarHeader.CertNoView(this.content, composer2, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Outer composable for non-0, non-1 kinds. It checks skipping, traces, and then provides the
     * kind-1 inner lambda.
     */
    public void render(final Composer composer, final int intValue) {
        final ChangeQuickRedirect redirect = CertNoViewPanelLambda.changeQuickRedirect;
        if (redirect != null) {
            // arguments, then their types and the return type
            final Object[] os = new Object[5];
            os[0] = composer;
            os[2] = Composer.class;
            os[1] = intValue;
            os[3] = int.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "1").isSupported) {
                return;
            }
        }
        if ((intValue & 0x3) == 0x2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-832170407, intValue, -1, "com.alipay.common.antuser.antuser_kmp.bridge.KMPBridgeMicroPage.Companion.createCertNoViewMicroPage.<anonymous> (KMPBridgeMicroPage.kt:381)");
        }
        // Remembering under key 201695271 keeps one inner lambda per call site across
        // recompositions. The composer is then passed on to localProvides.
        LocalUIModeViewModelStoreOwner.INSTANCE.localProvides(ComposableLambdaKt.rememberComposableLambda(201695271, true, new CertNoViewPanelLambda(this.content, 1), composer, 54), composer, LocalUIModeViewModelStoreOwner.$stable << 3 | 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
