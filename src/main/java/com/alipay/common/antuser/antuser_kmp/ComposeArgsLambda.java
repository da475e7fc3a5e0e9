/*
 * Captures the arguments of one verifyPanelWithTips call and replays it as a (Composer, flags)
 * function. The constructor stores seventeen values, and invoke forwards them in the same order
 * with two changes. changedFlags gets bit 0 set before it goes through updateChangedFlags, and
 * sizeFlags also goes through updateChangedFlags. layoutFlags is passed on unchanged. Both
 * constructor and invoke first offer the call to PatchProxy whenever the static
 * changeQuickRedirect is non-null.
 */
package com.alipay.common.antuser.antuser_kmp;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeArgsLambda implements Function2 {
	/**
	 * Static, so every instance shares it; while it is null, the constructor and invoke always run
	 * their own bodies.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	public String accountText;
	public Function0 onDismiss;
	public Function0 onPrimaryClick;
	public Function0 onSecondaryClick;
	public String secondaryText;
	public int changedFlags;
	public String detailText;
	public boolean enabled;
	public String hintText;
	public int layoutFlags;
	public int sizeFlags;
	public AccountOwner style;
	public String subtitleText;
	public String titleText;
	public boolean visible;
	public String iconKey;
	public String iconUrl;

	public ComposeArgsLambda(final String titleText, final String subtitleText, final String hintText, final String detailText, final String accountText, final String secondaryText, final boolean enabled, final Function0 onPrimaryClick, final Function0 onSecondaryClick, final Function0 onDismiss, final boolean visible, final String iconKey, final String iconUrl, final AccountOwner style, final int changedFlags, final int sizeFlags, final int layoutFlags) {
		final ChangeQuickRedirect redirectTarget = changeQuickRedirect;
		if (redirectTarget != null) {
			// Arguments are boxed in parameter order. If a ConstructorCode comes back, afterSuper
			// runs and none of the fields below are set, so invoke would forward nulls, false and
			// zeros.
			final ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[] { titleText, subtitleText, hintText, detailText, accountText, secondaryText, Boolean.valueOf(enabled), onPrimaryClick, onSecondaryClick, onDismiss, Boolean.valueOf(visible), iconKey, iconUrl, style, Integer.valueOf(changedFlags), Integer.valueOf(sizeFlags), Integer.valueOf(layoutFlags) });
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.hintText = hintText;
		this.detailText = detailText;
		this.accountText = accountText;
		this.secondaryText = secondaryText;
		this.enabled = enabled;
		this.onPrimaryClick = onPrimaryClick;
		this.onSecondaryClick = onSecondaryClick;
		this.onDismiss = onDismiss;
		this.visible = visible;
		this.iconKey = iconKey;
		this.iconUrl = iconUrl;
		this.style = style;
		this.changedFlags = changedFlags;
		this.sizeFlags = sizeFlags;
		this.layoutFlags = layoutFlags;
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
			// When the proxy reports support, its result is returned and verifyPanelWithTips is
			// never reached.
			if ((proxy = PatchProxy.proxy(args, this, redirectTarget, "1")).isSupported) {
				return proxy.result;
			}
		}
		((Number)o2).intValue();
		// The caller's flags are only cast to Number, which throws if they are not one, and are
		// otherwise ignored. The composer is the first argument. With changedFlags 6, the value
		// handed to updateChangedFlags is 6 | 1 = 7.
		AccountFormKt.verifyPanelWithTips(this.titleText, this.subtitleText, this.hintText, this.detailText, this.accountText, this.secondaryText, this.enabled, this.onPrimaryClick, this.onSecondaryClick, this.onDismiss, this.visible, this.iconKey, this.iconUrl, this.style, (Composer)o, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1), androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.sizeFlags), this.layoutFlags);
		return Unit.INSTANCE;
	}
}
