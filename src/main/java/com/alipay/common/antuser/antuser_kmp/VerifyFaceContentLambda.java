/*
 * One Function2 class serves three composable bodies, chosen by mode. Mode 0 draws
 * AccountAvatarHeader.verifyFaceView, mode 1 draws verifyFaceMicroPage, and any other value goes
 * to renderContent. renderContent wraps a new mode-1 instance with x.j1.d_2.d and passes it to
 * LocalUIModeViewModelStoreOwner.localProvides. That instance then draws the mode-1 body inside
 * the provider. All paths share the same skip test on the low two bits of the flags and the same
 * trace start and end pair.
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

public final class VerifyFaceContentLambda implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Selects the body in invoke: 0 and 1 have their own cases, and every other value uses
     * renderContent.
     */
    public final int mode;
    public final VerifyFaceViewModel viewModel;

    public VerifyFaceContentLambda(VerifyFaceViewModel verifyFaceViewModel, int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{verifyFaceViewModel, Integer.valueOf(i)});
            if (code != null) {
                // Final fields must be assigned on every path, so a supported redirect supplies
                // both from its stored field values.
                this.mode = (Integer) code.getFieldValue(0);
                this.viewModel = (VerifyFaceViewModel) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = i;
        this.viewModel = verifyFaceViewModel;
    }

    /**
     * Has its own redirect key "1", separate from invoke's "2", so a redirect can replace either
     * one alone.
     */
    public void renderContent(Composer composer, int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{composer, i, Composer.class, int.class, Void.TYPE}, this, redirect, "1").isSupported) {
            return;
        }
        if ((i & 3) == 2 && composer.a()) {
            composer.e();
            return;
        }
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(-745324470, i, -1, "com.alipay.common.antuser.antuser_kmp.bridge.KMPBridgeMicroPage.Companion.createVerifyFaceViewMicroPage.<anonymous> (KMPBridgeMicroPage.kt:572)");
        }
        LocalUIModeViewModelStoreOwner localUIModeViewModelStoreOwner = LocalUIModeViewModelStoreOwner.INSTANCE;
        // The nested instance shares this viewModel and is always built with mode 1, so the
        // provided content always reaches verifyFaceMicroPage.
        localUIModeViewModelStoreOwner.localProvides(x.j1.d_2.d(-1080216808, true, new VerifyFaceContentLambda(this.viewModel, 1), composer, 54), composer, (LocalUIModeViewModelStoreOwner.$stable << 3) | 6);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported redirect returns its result at once and skips the mode switch.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj, obj2, Object.class, Object.class, Object.class}, this, redirect, "2");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Case 0 uses the inverted form of the skip test. It draws unless the low bits
                // equal 2 and composer.a() is true: flags 0 always draw, while flags 2 skip when
                // composer.a() is true.
                if ((intValue & 3) != 2 || !composer.a()) {
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(-1208958904, intValue, -1, "com.alipay.common.antuser.antuser_kmp.ComposeCompanionHelper.Companion.GetVerifyFaceViewComposeView.<anonymous> (ComposeCompanionHelper.kt:231)");
                    }
                    AccountAvatarHeader.verifyFaceView(this.viewModel, composer, 0);
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.e();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2 && composer2.a()) {
                    composer2.e();
                } else {
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(-1080216808, intValue2, -1, "com.alipay.common.antuser.antuser_kmp.bridge.KMPBridgeMicroPage.Companion.createVerifyFaceViewMicroPage.<anonymous>.<anonymous> (KMPBridgeMicroPage.kt:573)");
                    }
                    // Mode 1 passes 48 as flags to verifyFaceMicroPage, where mode 0 passes 0 to
                    // verifyFaceView.
                    AccountAvatarHeader.INSTANCE.verifyFaceMicroPage(this.viewModel, composer2, 48);
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                // Covers every mode other than 0 and 1. renderContent runs its own skip test, so
                // invoke checks no flags here.
                renderContent((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
        }
    }
}
