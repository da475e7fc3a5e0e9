/*
 * Acts as a Function2 over a Composer and an int, used as a composable body for an email-sending
 * verification view owned by a VerifyEmailSendPresenter. The mode field picks what invoke renders.
 * Mode 0 renders VerifyEmailSendViews.content, and mode 1 renders
 * VerifyEmailSendViews.Companion.microPageContent. Any other mode goes through provideContent,
 * which wraps a new instance with mode 1 and passes it to
 * LocalUIModeViewModelStoreOwner.localProvides. For example, an instance built with mode 2 calls
 * provideContent, whose inner mode-1 instance then renders microPageContent.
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

public final class VerifyEmailSendComposable implements Function2 {
    public static ChangeQuickRedirect instantRunRedirect;
    public final int mode;
    public final VerifyEmailSendPresenter owner;

    /**
     * When PatchProxy returns a ConstructorCode for id "0", both final fields are read from it
     * (mode at index 0, owner at 1) before afterSuper runs.
     */
    public VerifyEmailSendComposable(VerifyEmailSendPresenter verifyEmailSendPresenter, int mode) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{verifyEmailSendPresenter, Integer.valueOf(mode)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.owner = (VerifyEmailSendPresenter) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.owner = verifyEmailSendPresenter;
    }

    public void provideContent(Composer composer, int i) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = composer;
            args[2] = Composer.class;
            args[1] = i;
            args[3] = int.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        // When the low two bits of i equal 2 and composer.a() returns true, composer.e() is called
        // and nothing else is composed.
        if ((i & 3) == 2 && composer.a()) {
            composer.e();
            return;
        }
        // The trace start and end calls are paired, and each runs only while tracing is in
        // progress.
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(-1250917933, i, -1, "com.alipay.common.antuser.antuser_kmp.bridge.KMPBridgeMicroPage.Companion.createVerifyEmailSendViewMicroPage.<anonymous> (KMPBridgeMicroPage.kt:553)");
        }
        // The inner lambda is a new instance with mode 1, so it renders microPageContent. The
        // flags are ($stable << 3) | 6 because << binds tighter than |.
        LocalUIModeViewModelStoreOwner.INSTANCE.localProvides(x.j1.d_2.d(995368901, true, new VerifyEmailSendComposable(this.owner, 1), composer, 54), composer, LocalUIModeViewModelStoreOwner.$stable << 3 | 6);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = first;
            args[2] = Object.class;
            args[1] = second;
            args[3] = Object.class;
            args[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "2");
            if (result.isSupported) {
                return result.result;
            }
        }
        // Any mode value other than 0 or 1 falls through to provideContent.
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                provideContent((Composer) first, ((Number) second).intValue());
                return Unit.INSTANCE;
            }
            // The mode-1 branch casts first to Composer and second to a Number. Arguments of other
            // types throw ClassCastException.
            Composer composer = (Composer) first;
            int changed = ((Number) second).intValue();
            if ((changed & 3) == 2 && composer.a()) {
                composer.e();
            } else {
                if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                    androidx.compose.runtime.ComposerKt.traceEventStart(995368901, changed, -1, "com.alipay.common.antuser.antuser_kmp.bridge.KMPBridgeMicroPage.Companion.createVerifyEmailSendViewMicroPage.<anonymous>.<anonymous> (KMPBridgeMicroPage.kt:554)");
                }
                // The owner is passed with the flag value 48.
                VerifyEmailSendViews.Companion.microPageContent(this.owner, composer, 48);
                if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                    androidx.compose.runtime.ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }
        // Mode 0 applies the same low-two-bits check before rendering.
        Composer composer = (Composer) first;
        int changed = ((Number) second).intValue();
        if ((changed & 3) == 2 && composer.a()) {
            composer.e();
        } else {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(773461904, changed, -1, "com.alipay.common.antuser.antuser_kmp.ComposeCompanionHelper.Companion.GetVerifyEmailSendViewComposeView.<anonymous> (ComposeCompanionHelper.kt:224)");
            }
            // The owner is passed with the flag value 0.
            VerifyEmailSendViews.content(this.owner, composer, 0);
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
