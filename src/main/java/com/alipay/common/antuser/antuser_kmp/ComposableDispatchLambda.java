/*
 * Routes a stored argument to one of 25 composable functions, chosen by an integer kind. invoke
 * casts content to the type that kind's callee needs and passes the composer along. It also passes
 * this.flags with bit 0 set, run through RecomposeScopeImplKt.updateChangedFlags. Kinds 0 to 23
 * each have their own case, and every other value, negative ones included, falls to
 * WatchGuideDialogView. When the static changeQuickRedirect is set, PatchProxy may answer invoke
 * or the constructor first.
 */
package com.alipay.common.antuser.antuser_kmp;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import shaded.runtime.RecomposeScopeImplKt;

public final class ComposableDispatchLambda implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Index into the switch in invoke. It must match the runtime type of content, or the cast in
     * that case throws ClassCastException.
     */
    public final int kind;
    /**
     * Changed flags captured at construction. Bit 0 is always OR-ed in before use, so 4 becomes 5
     * and 5 stays 5.
     */
    public final int flags;
    /**
     * Held as Object and cast per kind. Kind 10 expects a Modifier, and the other kinds expect
     * view models or presenters.
     */
    public final Object content;

    public ComposableDispatchLambda(final Object content, final int flags, final int kind) {
        final ChangeQuickRedirect redirect = ComposableDispatchLambda.changeQuickRedirect;
        if (redirect != null) {
            final ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { content, Integer.valueOf(flags), Integer.valueOf(kind) });
            if (code != null) {
                // The constructor takes content, flags and kind in that order, but the
                // ConstructorCode slots hold kind, flags and content as 0, 1 and 2.
                this.kind = (Integer)code.getFieldValue(0);
                this.flags = (Integer)code.getFieldValue(1);
                this.content = code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final ChangeQuickRedirect redirect = ComposableDispatchLambda.changeQuickRedirect;
        if (redirect != null) {
            // arguments, then their types and the return type
            final Object[] os = new Object[5];
            os[0] = o;
            os[2] = Object.class;
            os[1] = o2;
            os[3] = Object.class;
            os[4] = Object.class;
            final PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // The second argument o2 is never read on this path; only the composer and the stored
        // fields are used.
        final int kind = this.kind;
        // Cast before the switch, so a non-Composer first argument fails even before the kind is
        // looked at.
        final Composer composer = (Composer)o;
        switch (kind) {
            case 0: {
                // Each case has the same shape: cast content, call the composable, and return
                // Unit.INSTANCE. A new kind needs its case here and a matching content type
                // wherever instances are built.
                AccountAvatarHeader.BottomAreaPanel((BottomAreaViewModel)this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
                return Unit.INSTANCE;
            }
            case 1: {
                AccountAvatarHeader.renderLaunchCarrier((LaunchCarrierViewModel)this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
                return Unit.INSTANCE;
            }
            case 2: {
                AccountAvatarHeader.renderLaunchCertificateNumber((LaunchCertificateNumberViewModel)this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
                return Unit.INSTANCE;
            }
            case 3: {
                AccountAvatarHeader.renderLaunchEmail((LaunchEmailViewModel)this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
                return Unit.INSTANCE;
            }
            case 4: {
                AccountAvatarHeader.renderLaunchFace((LaunchFaceViewModel)this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
                return Unit.INSTANCE;
            }
            case 5: {
                AccountAvatarHeader.renderLaunchPhone((LaunchPhoneViewModel)this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
                return Unit.INSTANCE;
            }
            case 6: {
                AccountAvatarHeader.renderLaunchTaobao((LaunchTaobaoViewModel)this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
                return Unit.INSTANCE;
            }
            case 7: {
                AccountAvatarHeader.renderLaunchWatch((LaunchWatchViewModel)this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
                return Unit.INSTANCE;
            }
            case 8: {
                AccountAvatarHeader.renderLoginHelpDialog((LoginHelpDialogModel)this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
                return Unit.INSTANCE;
            }
            case 9: {
                // Kinds 9, 10 and 16 call into other helper classes; the rest call static members
                // of AccountAvatarHeader.
                AccountFormKt.normalAccountView((NormalAccountViewModel2)this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
                return Unit.INSTANCE;
            }
            case 10: {
                // The only case where content is a Modifier rather than a model object.
                PayDeliverPanelKt.DotLine((Modifier)this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
                return Unit.INSTANCE;
            }
            case 11: {
                AccountAvatarHeader.QuickLoginPanel((QuickLoginPanelViewModel)this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
                return Unit.INSTANCE;
            }
            case 12: {
                AccountAvatarHeader.RegisterInputView((RegisterInputViewModel)this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
                return Unit.INSTANCE;
            }
            case 13: {
                AccountAvatarHeader.TrustDeviceAccountView((TrustDeviceAccountViewModel)this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
                return Unit.INSTANCE;
            }
            case 14: {
                AccountAvatarHeader.VerifyAppleIdView((VerifyAppleIdPage)this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
                return Unit.INSTANCE;
            }
            case 15: {
                AccountAvatarHeader.VerifyBiologyView((VerifyBiologyViewModel2)this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
                return Unit.INSTANCE;
            }
            case 16: {
                // The cast target is VerifyCarrierViewModel2, the view model defined in this
                // package.
                VerifyCarrierViewKt.VerifyCarrierView((VerifyCarrierViewModel2)this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
                return Unit.INSTANCE;
            }
            case 17: {
                AccountAvatarHeader.verifyEmailSendView((VerifyEmailSendPresenter)this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
                return Unit.INSTANCE;
            }
            case 18: {
                AccountAvatarHeader.verifyFaceView((VerifyFaceViewModel2)this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
                return Unit.INSTANCE;
            }
            case 19: {
                AccountAvatarHeader.VerifyPwdView((VerifyPwdViewModel)this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
                return Unit.INSTANCE;
            }
            case 20: {
                AccountAvatarHeader.VerifyQrCodeView((VerifyQrCodeViewModel)this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
                return Unit.INSTANCE;
            }
            case 21: {
                AccountAvatarHeader.verifyScanCodeView((VerifyScanCodeDelegate)this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
                return Unit.INSTANCE;
            }
            case 22: {
                AccountAvatarHeader.verifySmsSendView((VerifySmsSendPresenter)this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
                return Unit.INSTANCE;
            }
            case 23: {
                // Kind 23 draws the same CertNoView that CertNoViewPanelLambda uses for its kind
                // 0.
                AccountAvatarHeader.CertNoView((CertNoViewModel)this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
                return Unit.INSTANCE;
            }
            default: {
                // Catch-all: any kind outside 0 to 23, for example 24 or -1, reaches here and
                // casts content to WatchGuideViewModel.
                AntUserComposables.WatchGuideDialogView((WatchGuideViewModel)this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
                return Unit.INSTANCE;
            }
        }
    }
}
