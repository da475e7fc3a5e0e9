/*
 * Renders the phone registration view through one class whose role is picked by mode. Mode 0 draws
 * LoginViewKt.RegisterPhoneView directly and mode 1 draws LoginViewKt.registerPhonePage.Content.
 * Any other mode runs compose, which wraps a fresh mode 1 instance through x.j1.d_2.d and hands it
 * to LocalUIModeViewModelStoreOwner.localProvides. The outer instance sets up the provider while
 * the nested one draws the page content, and both share the same RegisterInputViewModel. Every
 * branch skips its body when the low two bits of changed equal 2 and composer.a() returns true.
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

public final class RegisterPhoneComposable implements Function2 {
    public static ChangeQuickRedirect redirectTarget;
    public final int mode;
    public final RegisterInputViewModel viewModel;

    public RegisterPhoneComposable(RegisterInputViewModel viewModel, int mode) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewModel, Integer.valueOf(mode)});
            if (code != null) {
                // Slots follow field order: 0 is mode and 1 is viewModel.
                this.mode = (Integer) code.getFieldValue(0);
                this.viewModel = (RegisterInputViewModel) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.viewModel = viewModel;
    }

    public void compose(Composer composer, int changed) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = composer;
            args[2] = Composer.class;
            args[1] = changed;
            args[3] = int.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        // Skip rule: changed 2 or 6 gives (changed & 3) == 2, and only then is composer.a()
        // consulted. When it returns true, composer.e() runs and nothing is drawn. Changed 1 or 3
        // never skips.
        if ((changed & 3) == 2 && composer.a()) {
            composer.e();
            return;
        }
        // Trace start and end are each guarded by isTraceInProgress and must stay paired around
        // the body.
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(-1732991981, changed, -1,
                    "com.alipay.common.antuser.antuser_kmp.bridge.KMPBridgeMicroPage.Companion.createRegisterPhoneViewMicroPage.<anonymous> (KMPBridgeMicroPage.kt:784)");
        }
        // The inner instance is built with mode 1, so it takes the registerPhonePage.Content
        // branch when it runs. Passing this.mode instead would send it back into compose.
        LocalUIModeViewModelStoreOwner.INSTANCE.localProvides(
                x.j1.d_2.d(-1301604731, true, new RegisterPhoneComposable(viewModel, 1), composer, 54),
                composer, LocalUIModeViewModelStoreOwner.$stable << 3 | 6);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = composerArg;
            args[2] = Object.class;
            args[1] = changedArg;
            args[3] = Object.class;
            args[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "2");
            if (result.isSupported) {
                return result.result;
            }
        }
        int mode = this.mode;
        // Mode 0 goes to RegisterPhoneView at the end, mode 1 is handled inline, and any other
        // value goes to compose.
        if (mode != 0) {
            if (mode != 1) {
                compose((Composer) composerArg, ((Number) changedArg).intValue());
                return Unit.INSTANCE;
            }
            // Content of the register phone micro page.
            Composer composer = (Composer) composerArg;
            int changed = ((Number) changedArg).intValue();
            if ((changed & 3) == 2 && composer.a()) {
                composer.e();
            } else {
                if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                    androidx.compose.runtime.ComposerKt.traceEventStart(-1301604731, changed, -1,
                            "com.alipay.common.antuser.antuser_kmp.bridge.KMPBridgeMicroPage.Companion.createRegisterPhoneViewMicroPage.<anonymous>.<anonymous> (KMPBridgeMicroPage.kt:785)");
                }
                LoginViewKt.registerPhonePage.Content(viewModel, composer, 48);
                if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                    androidx.compose.runtime.ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }
        Composer composer = (Composer) composerArg;
        // changedArg is read through Number.intValue, so any boxed numeric type works; a null or
        // non-numeric value throws.
        int changed = ((Number) changedArg).intValue();
        if ((changed & 3) == 2 && composer.a()) {
            composer.e();
        } else {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(831974956, changed, -1,
                        "com.alipay.common.antuser.antuser_kmp.ComposeCompanionHelper.Companion.GetRegisterPhoneViewComposeView.<anonymous> (ComposeCompanionHelper.kt:131)");
            }
            // RegisterPhoneView receives 0 as its mask rather than the incoming changed value.
            LoginViewKt.RegisterPhoneView(viewModel, composer, 0);
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
