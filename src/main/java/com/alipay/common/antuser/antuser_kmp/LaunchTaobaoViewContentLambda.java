/*
 * Three Compose entry points for a LaunchTaobaoAuthPresenter share this Function2 type, with mode
 * choosing between them. Mode 0 renders LoginComposables.renderLaunchTaobao, and mode 1 renders
 * defaultInstance.renderLaunchTaobaoPage. Any other mode calls renderContent, which wraps a fresh
 * mode-1 instance with x.j1.d_2.d and supplies it to LocalUIModeViewModelStoreOwner.localProvides.
 * The outer entry thus contains the page entry, and both draw from one presenter. When
 * changeQuickRedirect is non-null, each method defers to PatchProxy first.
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

public final class LaunchTaobaoViewContentLambda implements Function2 {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Shared by every mode and handed on unchanged to the mode-1 instance built in renderContent.
	 */
	public final LaunchTaobaoAuthPresenter content;
	/**
	 * Only 0 and 1 have their own branch in invoke; any other value, for example 5, renders
	 * through renderContent.
	 */
	public final int mode;

	public LaunchTaobaoViewContentLambda(final LaunchTaobaoAuthPresenter launchTaobaoAuthPresenter, final int n) {
		final ChangeQuickRedirect redirectTarget = changeQuickRedirect;
		if (redirectTarget != null) {
			final ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[] { launchTaobaoAuthPresenter, Integer.valueOf(n) });
			if (code != null) {
				// Both final fields are filled from the ConstructorCode when the proxy supplies
				// one, mode from index 0 and presenter from index 1.
				this.mode = (Integer)code.getFieldValue(0);
				this.content = (LaunchTaobaoAuthPresenter)code.getFieldValue(1);
				code.afterSuper(this);
				return;
			}
		}
		this.mode = n;
		this.content = launchTaobaoAuthPresenter;
	}

	public void renderContent(final Composer composer, final int n) {
		final ChangeQuickRedirect redirectTarget = changeQuickRedirect;
		if (redirectTarget != null) {
			final Object[] args = new Object[5];
			args[0] = composer;
			args[2] = Composer.class;
			// These flags are already a plain int, unlike in invoke. This method proxies under "1"
			// and invoke under "2".
			args[1] = n;
			args[3] = int.class;
			args[4] = void.class;
			if (PatchProxy.proxy(args, this, redirectTarget, "1").isSupported) {
				return;
			}
		}
		// With n = 6, 6 & 3 is 2, so if composer.a() also returns true, composer.e() is called and
		// localProvides is skipped.
		if ((n & 0x3) == 0x2 && composer.a()) {
			composer.e();
			return;
		}
		if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
			androidx.compose.runtime.ComposerKt.traceEventStart(2146465685, n, -1, "com.alipay.common.antuser.antuser_kmp.bridge.KMPBridgeMicroPage.Companion.createLaunchTaobaoViewMicroPage.<anonymous> (KMPBridgeMicroPage.kt:476)");
		}
		// The key -1857491229 passed to x.j1.d_2.d is the same as the trace key in the mode-1
		// branch. The trailing flags are LocalUIModeViewModelStoreOwner.$stable << 3 with 0x6 ORed
		// in, so a $stable of 0 gives 6.
		LocalUIModeViewModelStoreOwner.INSTANCE.localProvides(x.j1.d_2.d(-1857491229, true, new LaunchTaobaoViewContentLambda((LaunchTaobaoAuthPresenter)this.content, 1), composer, 54), composer, LocalUIModeViewModelStoreOwner.$stable << 3 | 0x6);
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
			// When the proxy supports the call, its result is returned and no branch below is
			// taken.
			if ((proxy = PatchProxy.proxy(args, this, redirectTarget, "2")).isSupported) {
				return proxy.result;
			}
		}
		switch (this.mode) {
			case 0: {
				final Composer composer = (Composer)o;
				final int intValue = ((Number)o2).intValue();
				// The same two-bit skip test as in renderContent, applied to the unboxed flags.
				if ((intValue & 0x3) == 0x2 && composer.a()) {
					composer.e();
				}
				else {
					if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
						androidx.compose.runtime.ComposerKt.traceEventStart(-1387874850, intValue, -1, "com.alipay.common.antuser.antuser_kmp.ComposeCompanionHelper.Companion.GetLaunchTaobaoViewComposeView.<anonymous> (ComposeCompanionHelper.kt:187)");
					}
					LoginComposables.renderLaunchTaobao((LaunchTaobaoAuthPresenter)this.content, composer, 0);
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
						androidx.compose.runtime.ComposerKt.traceEventStart(-1857491229, intValue2, -1, "com.alipay.common.antuser.antuser_kmp.bridge.KMPBridgeMicroPage.Companion.createLaunchTaobaoViewMicroPage.<anonymous>.<anonymous> (KMPBridgeMicroPage.kt:477)");
					}
					// The page receives flags 48, whereas mode 0 calls renderLaunchTaobao with 0.
					LoginComposables.defaultInstance.renderLaunchTaobaoPage((LaunchTaobaoAuthPresenter)this.content, composer2, 48);
					if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
						androidx.compose.runtime.ComposerKt.traceEventEnd();
					}
				}
				return Unit.INSTANCE;
			}
			default: {
				// The skip test and tracing for this path are performed within renderContent, not
				// inline as in the other two modes.
				this.renderContent((Composer)o, ((Number)o2).intValue());
				return Unit.INSTANCE;
			}
		}
	}
}
