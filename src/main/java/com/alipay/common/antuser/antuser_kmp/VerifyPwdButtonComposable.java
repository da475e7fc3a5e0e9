/*
 * Builds the confirm button of a password verification view as a Function2 that a composable host
 * can call. invoke always goes through compose, which sends mode 0 to composeDefaultButton and any
 * other mode to composeAlternateButton. The two bodies differ only in patch index, trace key,
 * group key and the last constant given to BoundFunctionReference. Each passes the localized
 * ok_uni string to HorizontalGradientButton and reads loading and enabled from the two State
 * fields during composition. The click goes to VerifyPwdViewModel.onMainBtnClick through a
 * reference remembered in the composer.
 */
package com.alipay.common.antuser.antuser_kmp;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

public final class VerifyPwdButtonComposable implements Function2 {
    public static ChangeQuickRedirect redirectTarget;
    public final int mode;
    public final VerifyPwdViewModel viewModel;
    /**
     * Both State values are read each time a button body composes, so the button gets their values
     * as of that composition.
     */
    public final androidx.compose.runtime.State enabledState;
    public final androidx.compose.runtime.State loadingState;

    public VerifyPwdButtonComposable(VerifyPwdViewModel viewModel, androidx.compose.runtime.State enabledState, androidx.compose.runtime.State loadingState,
            int mode) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{viewModel, enabledState, loadingState, Integer.valueOf(mode)});
            if (code != null) {
                // Slot order: 0 mode, 1 viewModel, 2 enabledState, 3 loadingState.
                this.mode = (Integer) code.getFieldValue(0);
                this.viewModel = (VerifyPwdViewModel) code.getFieldValue(1);
                this.enabledState = (androidx.compose.runtime.State) code.getFieldValue(2);
                this.loadingState = (androidx.compose.runtime.State) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.viewModel = viewModel;
        this.enabledState = enabledState;
        this.loadingState = loadingState;
    }

    private final void composeDefaultButton(Composer composer, int changed) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = composer;
            args[2] = Composer.class;
            args[1] = changed;
            args[3] = int.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
                return;
            }
        }
        // With (changed & 3) == 2 (for example, changed 6) and composer.a() returning true, only
        // composer.e() runs and the button is not drawn.
        if ((changed & 3) == 2 && composer.a()) {
            composer.e();
            return;
        }
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(25394127, changed, -1,
                    "com.alipay.common.antuser.antuser_kmp.page.login.verifypage.pwd.VerifyPwdView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (VerifyPwdView.kt:155)");
        }
        Lazy translations = CommonUtilKt.translations;
        Pair key = StringKeys.ok_uni;
        // The label comes from localize, called with the first and second components of the
        // StringKeys.ok_uni pair.
        String string = CommonUtilKt.localize((String) key.getFirst(), (String) key.getSecond());
        boolean loading = (Boolean) loadingState.getValue();
        // The steps up to composer.g() run inside the group opened here; resolving the remembered
        // reference has to stay between these two calls.
        composer.F(1878863798);
        VerifyPwdViewModel viewModel = this.viewModel;
        boolean changedViewModel = composer.u(viewModel);
        Object remembered = composer.t();
        // A new bound reference to viewModel.onMainBtnClick is stored with composer.L only when
        // composer.u(viewModel) returns true or composer.t() returns the same object as
        // Composer.a.a(). Otherwise the stored reference is reused.
        if (changedViewModel || remembered == Composer.a.a()) {
            BoundFunctionReference reference = new BoundFunctionReference(0, viewModel, VerifyPwdViewModel.class,
                    "onMainBtnClick", "onMainBtnClick()V", 0, 10);
            composer.L(reference);
            remembered = reference;
        }
        // The remembered object is cast to KFunction and then to Function0 for the click
        // parameter. Both casts rely on it being a bound reference like the one created above.
        KFunction function = (KFunction) remembered;
        composer.g();
        Modifier modifier = x.m0.a1.h(x.m0.a1.g(Modifier.a_5, 0.0F, 1, null), DimensionConstants.buttonHeight);
        boolean enabled = (Boolean) enabledState.getValue();
        AccountFormKt.HorizontalGradientButton(string, modifier, (Function0) function, 0.0F, loading, 0L, 0.0F,
                enabled, false, composer, 48, 360);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
    }

    private final void composeAlternateButton(Composer composer, int changed) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = composer;
            args[2] = Composer.class;
            args[1] = changed;
            args[3] = int.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "3").isSupported) {
                return;
            }
        }
        if ((changed & 3) == 2 && composer.a()) {
            composer.e();
            return;
        }
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(1607381798, changed, -1,
                    "com.alipay.common.antuser.antuser_kmp.page.login.verifypage.pwd.VerifyPwdView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (VerifyPwdView.kt:228)");
        }
        Lazy translations = CommonUtilKt.translations;
        Pair key = StringKeys.ok_uni;
        String string = CommonUtilKt.localize((String) key.getFirst(), (String) key.getSecond());
        boolean loading = (Boolean) loadingState.getValue();
        // This group key and the trace key above are what set this body apart from
        // composeDefaultButton; the rest mirrors it.
        composer.F(1878966390);
        VerifyPwdViewModel viewModel = this.viewModel;
        boolean changedViewModel = composer.u(viewModel);
        Object remembered = composer.t();
        if (changedViewModel || remembered == Composer.a.a()) {
            BoundFunctionReference reference = new BoundFunctionReference(0, viewModel, VerifyPwdViewModel.class,
                    "onMainBtnClick", "onMainBtnClick()V", 0, 14);
            composer.L(reference);
            remembered = reference;
        }
        KFunction function = (KFunction) remembered;
        composer.g();
        Modifier modifier = x.m0.a1.h(x.m0.a1.g(Modifier.a_5, 0.0F, 1, null), DimensionConstants.buttonHeight);
        boolean enabled = (Boolean) enabledState.getValue();
        AccountFormKt.HorizontalGradientButton(string, modifier, (Function0) function, 0.0F, loading, 0L, 0.0F,
                enabled, false, composer, 48, 360);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
    }

    public final void compose(Composer composer, int changed) {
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
        // Any non-zero mode, not just 1, selects the alternate button.
        if (mode != 0) {
            composeAlternateButton(composer, changed);
            return;
        }
        composeDefaultButton(composer, changed);
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both branches make the same compose call; the mode check that matters happens inside
        // compose.
        if (mode != 0) {
            compose((Composer) composerArg, ((Number) changedArg).intValue());
            return Unit.INSTANCE;
        }
        compose((Composer) composerArg, ((Number) changedArg).intValue());
        return Unit.INSTANCE;
    }
}
