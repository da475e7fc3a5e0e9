/*
 * Packs one of 29 composable calls into a single Function2, so that a recompose callback can run
 * the same call again later with the same inputs. The constructor captures a receiver or first
 * argument (target), a second argument, the caller's change flags and a selector. invoke takes the
 * Composer from its first argument, ignores its second, and dispatches on switchIndex. Indices 0
 * to 26 call a method on a ComposeCompanionViews target, 27 calls
 * ComposeCompanionHelper.cornerTextWidget, and any other index calls
 * LoginComposables.changeNationBtn, each returning Unit.INSTANCE.
 */
package com.alipay.common.antuser.antuser_kmp;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Change flags the composable received on its original call; invoke passes them back with bit
     * 0 set.
     */
    public final int changed;
    /**
     * Holds the ComposeCompanionViews receiver for cases 0 to 26, the text for case 27 or the
     * interaction source for the default case, so its runtime type must match the case chosen by
     * switchIndex.
     */
    public final Object target;
    /**
     * The single parameter handed to the selected composable; its expected type also depends on
     * switchIndex.
     */
    public final Object argument;
    /**
     * Selects the call in invoke; values outside 0 to 27 fall through to the default branch rather
     * than failing.
     */
    public final int switchIndex;

    public ComposeContentLambda(Object target, Object argument, int changed, int switchIndex) {
        // When a redirect is installed and PatchProxy returns constructor code, the fields are
        // filled from it instead of from the parameters, and the normal assignments below are
        // skipped.
        if (changeQuickRedirect != null) {
            Object[] arrayOfObject = new Object[4];
            arrayOfObject[0] = target;
            arrayOfObject[1] = argument;
            arrayOfObject[2] = changed;
            arrayOfObject[3] = switchIndex;
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", arrayOfObject);
            if (constructorCode != null) {
                // Patched field slots are ordered switchIndex, target, changed, argument, which
                // differs from the constructor's parameter order, so these indices must stay in
                // step with the patch side.
                this.switchIndex = (Integer) constructorCode.getFieldValue(0);
                this.target = constructorCode.getFieldValue(1);
                this.changed = (Integer) constructorCode.getFieldValue(2);
                this.argument = constructorCode.getFieldValue(3);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.switchIndex = switchIndex;
        this.target = target;
        this.argument = argument;
        this.changed = changed;
    }

    // Recomposes the composable selected by switchIndex with the captured arguments
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A supported patched call returns its own result in place of the whole dispatch below.
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(
                    new Object[]{obj, obj2, Object.class, Object.class, Object.class}, this, changeQuickRedirect, "1");
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
        }
        // Only the first argument is used; no path reads the second argument of invoke.
        Composer composer = (Composer) obj;
        // Each branch casts target and argument to the types its composable expects, so an index
        // paired with the wrong argument types throws ClassCastException here, not at
        // construction.
        switch(switchIndex) {
            case 0:
                ((ComposeCompanionViews) target).verifySmsSendView((VerifySmsSendPresenter) argument, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((changed | 1)));
                return Unit.INSTANCE;
            case 1:
                ((ComposeCompanionViews) target).certNoRenderView((CertNoRenderViewModel) argument, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((changed | 1)));
                return Unit.INSTANCE;
            case 2:
                ((ComposeCompanionViews) target).loginMethodDialogView((LoginMethodDialogViewModel) argument, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((changed | 1)));
                return Unit.INSTANCE;
            case 3:
                ((ComposeCompanionViews) target).verifyAppleIdView((VerifyAppleIdPresenter) argument, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((changed | 1)));
                return Unit.INSTANCE;
            case 4:
                ((ComposeCompanionViews) target).verifyPwdView((VerifyPwdViewModel) argument, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((changed | 1)));
                return Unit.INSTANCE;
            case 5:
                ((ComposeCompanionViews) target).watchGuideView((WatchGuideViewModel) argument, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((changed | 1)));
                return Unit.INSTANCE;
            case 6:
                ((ComposeCompanionViews) target).launchFaceView((LaunchFaceViewModel2) argument, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((changed | 1)));
                return Unit.INSTANCE;
            case 7:
                ((ComposeCompanionViews) target).normalAccountView((NormalAccountViewModel2) argument, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((changed | 1)));
                return Unit.INSTANCE;
            case 8:
                ((ComposeCompanionViews) target).inputPanelView((InputPanelViewModel) argument, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((changed | 1)));
                return Unit.INSTANCE;
            case 9:
                ((ComposeCompanionViews) target).composeItemHView((ComposeItemH) argument, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((changed | 1)));
                return Unit.INSTANCE;
            case 10:
                ((ComposeCompanionViews) target).verifyEmailSendView((VerifyEmailSendPresenter) argument, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((changed | 1)));
                return Unit.INSTANCE;
            case 11:
                ((ComposeCompanionViews) target).verifyScanCodeView((VerifyScanCodeDelegate) argument, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((changed | 1)));
                return Unit.INSTANCE;
            case 12:
                ((ComposeCompanionViews) target).verifyBiologyView((VerifyBiologyViewModel2) argument, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((changed | 1)));
                return Unit.INSTANCE;
            case 13:
                ((ComposeCompanionViews) target).bottomAreaView((BottomAreaViewModel) argument, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((changed | 1)));
                return Unit.INSTANCE;
            case 14:
                ((ComposeCompanionViews) target).verifyQrCodeView((VerifyQrCodeViewModel) argument, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((changed | 1)));
                return Unit.INSTANCE;
            case 15:
                ((ComposeCompanionViews) target).launchTaobaoAuthView((LaunchTaobaoAuthPresenter) argument, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((changed | 1)));
                return Unit.INSTANCE;
            case 16:
                ((ComposeCompanionViews) target).launchCarrierView((LaunchCarrierViewModel) argument, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((changed | 1)));
                return Unit.INSTANCE;
            case 17:
                ((ComposeCompanionViews) target).trustDeviceAccountView((TrustDeviceAccountViewModel) argument, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((changed | 1)));
                return Unit.INSTANCE;
            case 18:
                ((ComposeCompanionViews) target).loginHelpDialogView((LoginHelpDialogViewModel) argument, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((changed | 1)));
                return Unit.INSTANCE;
            case 19:
                ((ComposeCompanionViews) target).backgroundRenderView((BackgroundRenderViewModel) argument, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((changed | 1)));
                return Unit.INSTANCE;
            case 20:
                ((ComposeCompanionViews) target).registerInputView((RegisterInputViewModel) argument, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((changed | 1)));
                return Unit.INSTANCE;
            case 21:
                ((ComposeCompanionViews) target).verifyFaceView((VerifyFaceViewModel2) argument, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((changed | 1)));
                return Unit.INSTANCE;
            case 22:
                ((ComposeCompanionViews) target).launchPhoneView((LaunchPhoneViewModel) argument, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((changed | 1)));
                return Unit.INSTANCE;
            case 23:
                ((ComposeCompanionViews) target).launchEmailView((LaunchEmailViewModel2) argument, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((changed | 1)));
                return Unit.INSTANCE;
            case 24:
                ((ComposeCompanionViews) target).launchCertificateNumberView((LaunchCertificateNumberViewModel) argument, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((changed | 1)));
                return Unit.INSTANCE;
            case 25:
                ((ComposeCompanionViews) target).verifyCarrierView((VerifyCarrierViewModel2) argument, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((changed | 1)));
                return Unit.INSTANCE;
            case 26:
                ((ComposeCompanionViews) target).quickLoginView((QuickLoginViewModel) argument, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((changed | 1)));
                return Unit.INSTANCE;
            case 27:
                // Unlike cases 0 to 26 this is a static helper, so target carries its first
                // parameter, a String, instead of a receiver.
                ComposeCompanionHelper.cornerTextWidget((String) target, (Modifier) argument, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((changed | 1)));
                return Unit.INSTANCE;
            default:
                // Reached for every switchIndex not matched above, including negative values and
                // anything above 27.
                LoginComposables.changeNationBtn((MutableInteractionSource) target, (Function0) argument, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((changed | 1)));
                return Unit.INSTANCE;
        }
    }
}
