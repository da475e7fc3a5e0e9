/*
 * Disposal handle that releases one object chosen at construction, dispatching on an integer kind
 * to the matching onDispose call. Kinds 0 to 25 each map to one target type. Kind 2 instead resets
 * a LoadingStateHolder and removes it from the shared BounceButtonKt.states collection. Any other
 * kind falls to the WatchGuideViewModel case. The target is stored as Object, so the caller must
 * pair each kind with an object of the type its case casts to.
 */
package com.alipay.common.antuser.antuser_kmp;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class DisposableHandle implements x.b1.l0 {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Picks the switch case in dispose; values outside 0 to 25 are not rejected here.
	 */
	public final int kind;
	public final Object target;

	public DisposableHandle(final Object target, final int kind) {
		final ChangeQuickRedirect redirectTarget = changeQuickRedirect;
		if (redirectTarget != null) {
			final ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[] { target, Integer.valueOf(kind) });
			if (code != null) {
				// On the proxy path, both final fields are read from the ConstructorCode, kind
				// from index 0 and target from index 1, because final fields must be assigned on
				// every path.
				this.kind = (Integer)code.getFieldValue(0);
				this.target = code.getFieldValue(1);
				code.afterSuper(this);
				return;
			}
		}
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void dispose() {
		final ChangeQuickRedirect redirectTarget = changeQuickRedirect;
		// A supported proxy result means none of the disposal below runs.
		if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "1", void.class).isSupported) {
			return;
		}
		// A target of the wrong type for its kind throws ClassCastException at the cast, before
		// anything is disposed. A null target gets through the cast and throws
		// NullPointerException at the call.
		switch (this.kind) {
			case 10: {
				((PageViewModel)this.target).onDispose();
				break;
			}
			case 8: {
				((LaunchPhoneViewModel)this.target).onDispose();
				break;
			}
			case 17: {
				((VerifyBiologyViewModel2)this.target).onDispose();
				break;
			}
			case 25: {
				((CertNoRenderViewModel)this.target).onDispose();
				break;
			}
			case 4: {
				((LaunchCarrierViewModel)this.target).onDispose();
				break;
			}
			case 15: {
				((TrustDeviceAccountViewModel)this.target).onDispose();
				break;
			}
			case 2: {
				final LoadingStateHolder loadingStateHolder = (LoadingStateHolder)this.target;
				// reset runs before removal, so the holder is cleared while it is still in states.
				loadingStateHolder.reset();
				BounceButtonKt.states.remove(loadingStateHolder);
				break;
			}
			case 16: {
				((VerifyAppleIdPage)this.target).onDispose();
				break;
			}
			case 24: {
				((VerifySmsSendPresenter)this.target).onDispose();
				break;
			}
			case 19: {
				((VerifyEmailSendPresenter)this.target).onDispose();
				break;
			}
			case 6: {
				((LaunchEmailViewModel2)this.target).onDispose();
				break;
			}
			case 5: {
				((LaunchCertificateNumberViewModel)this.target).onDispose();
				break;
			}
			case 7: {
				((LaunchFaceViewModel2)this.target).onDispose();
				break;
			}
			case 9: {
				((LaunchTaobaoAuthPresenter)this.target).onDispose();
				break;
			}
			case 18: {
				((VerifyCarrierViewModel2)this.target).onDispose();
				break;
			}
			case 11: {
				((LoginMethodDialogViewModel)this.target).onDispose();
				break;
			}
			case 12: {
				((NormalAccountViewModel2)this.target).onDispose();
				break;
			}
			case 3: {
				((InputPanelViewModel)this.target).onDispose();
				break;
			}
			case 13: {
				((QuickLoginViewModel)this.target).onDispose();
				break;
			}
			case 14: {
				((RegisterInputViewModel)this.target).onDispose();
				break;
			}
			case 21: {
				((VerifyPwdViewModel)this.target).onDispose();
				break;
			}
			case 22: {
				((VerifyQrCodeViewModel)this.target).onDispose();
				break;
			}
			case 23: {
				((VerifyScanCodeDelegate)this.target).onDispose();
				break;
			}
			case 0: {
				((BackgroundRenderViewModel2)this.target).onDispose();
				break;
			}
			case 1: {
				((BottomAreaViewModel)this.target).onDispose();
				break;
			}
			case 20: {
				((VerifyFaceViewModel2)this.target).onDispose();
				break;
			}
			// Reached for any kind other than 0 through 25, for example 26 or -1.
			default: {
				((WatchGuideViewModel)this.target).onDispose();
				break;
			}
		}
	}
}
