/*
 * Renders a localized text in the link colour, at size 16 through x.o3.h, as a Compose function of
 * (Composer, changed flags). The text gets a click modifier using offsetProvider as its callback,
 * is shifted left by half of offsetDp, and gets a press effect. One interaction source is passed
 * to both the click modifier and the press effect, so both see the same interactions. When
 * changeQuickRedirect is set, each call first goes to PatchProxy.
 */
package com.alipay.common.antuser.antuser_kmp;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.text.AUTextViewKt;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AccountInfoTextLambda implements Function2 {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Passed to clickableWithSource as the click callback; this class never invokes it itself.
	 */
	public Function0 offsetProvider;
	/**
	 * Used negated and halved as the x offset, so 24 gives -12 and 0 gives no shift.
	 */
	public float offsetDp;

	public AccountInfoTextLambda(final Function0 offsetProvider, final float offsetDp) {
		final ChangeQuickRedirect redirectTarget = changeQuickRedirect;
		if (redirectTarget != null) {
			// If PatchProxy returns a ConstructorCode, afterSuper runs and both field assignments
			// below are skipped, so the fields keep their defaults.
			final ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[] { offsetProvider, Float.valueOf(offsetDp) });
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		this.offsetProvider = offsetProvider;
		this.offsetDp = offsetDp;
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
			// A supported proxy result replaces the whole body, so nothing is rendered.
			if ((proxy = PatchProxy.proxy(args, this, redirectTarget, "1")).isSupported) {
				return proxy.result;
			}
		}
		final Composer composer = (Composer)o;
		final int intValue = ((Number)o2).intValue();
		// Flags 6 give 6 & 3 = 2, so if composer.a() also holds, composer.e() is called instead of
		// rendering. Flags 7 give 3, which always renders.
		if ((intValue & 0x3) == 0x2 && composer.a()) {
			composer.e();
		}
		else {
			if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
				androidx.compose.runtime.ComposerKt.traceEventStart(-2123663211, intValue, -1, "com.alipay.common.antuser.antuser_kmp.ui.commonui.widget.AccountInfoWidget.<anonymous>.<anonymous> (AccountInfoWidget.kt:136)");
			}
			final MutableInteractionSource rememberMutableInteractionSource = AccountFormKt.rememberMutableInteractionSource(composer);
			final Lazy lazyInstance = CommonUtilKt.lazyInstance;
			final Pair linkText = StringKeys.linkText;
			// Both halves of the linkText pair go to localize, and its result is the displayed
			// string.
			final String localize = CommonUtilKt.localize((String)linkText.getFirst(), (String)linkText.getSecond());
			final TextStyle textStyle = new TextStyle(LoginComposables.getLinkColor2(composer), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null);
			final float textSize = x.o3.h.g(16);
			// Modifiers are chained innermost first: the click modifier, then x.m0.a1.A, then
			// offsetBy with -offsetDp * 0.5f on x and 0 on y, then withPressEffect on the shared
			// interaction source.
			AUTextViewKt.AUText_2yCfXXI(localize, AccountFormKt.withPressEffect(AccountFormKt.offsetBy(x.m0.a1.A(AccountFormKt.clickableWithSource(Modifier.a_5, 0L, rememberMutableInteractionSource, false, (Function0)this.offsetProvider, 5), null, false, 3, null), -this.offsetDp * 0.5f, 0.0f, 2), rememberMutableInteractionSource, false, 6), 0L, x.o3.h.d(textSize), null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, textStyle, composer, 3072, 3072, 57332);
			if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
				androidx.compose.runtime.ComposerKt.traceEventEnd();
			}
		}
		return Unit.INSTANCE;
	}
}
