/*
 * One Function2 type serves three Compose entry points for a LaunchPhoneViewModel, chosen by mode.
 * Mode 0 calls renderLaunchPhone and mode 1 calls defaultInstance.renderLaunchPhonePage. Any other
 * mode runs renderContent, which builds a new mode-1 instance and hands it through x.j1.d_2.d to
 * LocalUIModeViewModelStoreOwner.localProvides. The outer path therefore nests the page path as
 * its content, and both use the same view model. Every method first offers the call to PatchProxy
 * when changeQuickRedirect is set.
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

public final class LaunchPhoneViewContentLambda implements Function2 {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Used by every mode and passed unchanged to the mode-1 instance created in renderContent.
	 */
	public final LaunchPhoneViewModel content;
	/**
	 * 0 and 1 select fixed branches in invoke; every other value, such as 2, goes through
	 * renderContent.
	 */
	public final int mode;

	public LaunchPhoneViewContentLambda(final LaunchPhoneViewModel launchPhoneViewModel, final int n) {
		final ChangeQuickRedirect redirectTarget = changeQuickRedirect;
		if (redirectTarget != null) {
			final ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[] { launchPhoneViewModel, Integer.valueOf(n) });
			if (code != null) {
				// Both final fields come from the ConstructorCode on this path, mode from index 0
				// and view model from index 1.
				this.mode = (Integer)code.getFieldValue(0);
				this.content = (LaunchPhoneViewModel)code.getFieldValue(1);
				code.afterSuper(this);
				return;
			}
		}
		this.mode = n;
		this.content = launchPhoneViewModel;
	}

	public void renderContent(final Composer composer, final int n) {
		final ChangeQuickRedirect redirectTarget = changeQuickRedirect;
		if (redirectTarget != null) {
			final Object[] args = new Object[5];
			args[0] = composer;
			args[2] = Composer.class;
			// The flags arrive here as an unboxed int. The proxy selector is "1", while invoke
			// uses "2".
			args[1] = n;
			args[3] = int.class;
			args[4] = void.class;
			if (PatchProxy.proxy(args, this, redirectTarget, "1").isSupported) {
				return;
			}
		}
		// With n = 2, 2 & 3 is 2, so if composer.a() also holds, composer.e() is called and
		// nothing is provided.
		if ((n & 0x3) == 0x2 && composer.a()) {
			composer.e();
			return;
		}
		if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
			androidx.compose.runtime.ComposerKt.traceEventStart(-1084586109, n, -1, "com.alipay.common.antuser.antuser_kmp.bridge.KMPBridgeMicroPage.Companion.createLaunchPhoneViewMicroPage.<anonymous> (KMPBridgeMicroPage.kt:362)");
		}
		// The key 1418653301 passed to x.j1.d_2.d equals the trace key of the mode-1 branch. The
		// last argument is LocalUIModeViewModelStoreOwner.$stable shifted left by three with bits
		// 0x6 set, giving 6 when $stable is 0.
		LocalUIModeViewModelStoreOwner.INSTANCE.localProvides(x.j1.d_2.d(1418653301, true, new LaunchPhoneViewContentLambda((LaunchPhoneViewModel)this.content, 1), composer, 54), composer, LocalUIModeViewModelStoreOwner.$stable << 3 | 0x6);
		if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
			androidx.compose.runtime.ComposerKt.traceEventEnd();
		}
	}

	@Override
	public final Object invoke(final Object o, final Object o2) {
		final ChangeQuickRedirect redirectTarget = changeQuickRedirect;
		if (redirectTarget != null) {
			final Object[] args = new Object[5];
			args[0] = o;
			args[2] = Object.class;
			args[1] = o2;
			args[3] = Object.class;
			args[4] = Object.class;
			final PatchProxyResult proxy;
			// A supported result is returned as is, and no mode branch runs.
			if ((proxy = PatchProxy.proxy(args, this, redirectTarget, "2")).isSupported) {
				return proxy.result;
			}
		}
		switch (this.mode) {
			case 0: {
				final Composer composer = (Composer)o;
				final int intValue = ((Number)o2).intValue();
				// Same skip test as renderContent, applied after unboxing the flags.
				if ((intValue & 0x3) == 0x2 && composer.a()) {
					composer.e();
				}
				else {
					if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
						androidx.compose.runtime.ComposerKt.traceEventStart(222051856, intValue, -1, "com.alipay.common.antuser.antuser_kmp.ComposeCompanionHelper.Companion.GetLaunchPhoneViewComposeView.<anonymous> (ComposeCompanionHelper.kt:274)");
					}
					LoginComposables.renderLaunchPhone((LaunchPhoneViewModel)this.content, composer, 0);
					if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
						androidx.compose.runtime.ComposerKt.traceEventEnd();
					}
				}
				return Unit.INSTANCE;
			}
			case 1: {
				final Composer composer2 = (Composer)o;
				final int intValue2 = ((Number)o2).intValue();
				if ((intValue2 & 0x3) == 0x2 && composer2.a()) {
					composer2.e();
				}
				else {
					if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
						androidx.compose.runtime.ComposerKt.traceEventStart(1418653301, intValue2, -1, "com.alipay.common.antuser.antuser_kmp.bridge.KMPBridgeMicroPage.Companion.createLaunchPhoneViewMicroPage.<anonymous>.<anonymous> (KMPBridgeMicroPage.kt:363)");
					}
					// The page call receives flags 48, while mode 0 passes 0 to renderLaunchPhone.
					LoginComposables.defaultInstance.renderLaunchPhonePage((LaunchPhoneViewModel)this.content, composer2, 48);
					if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
						androidx.compose.runtime.ComposerKt.traceEventEnd();
					}
				}
				return Unit.INSTANCE;
			}
			default: {
				// Here the skip test and tracing are done inside renderContent rather than inline
				// as in modes 0 and 1.
				this.renderContent((Composer)o, ((Number)o2).intValue());
				return Unit.INSTANCE;
			}
		}
	}
}
