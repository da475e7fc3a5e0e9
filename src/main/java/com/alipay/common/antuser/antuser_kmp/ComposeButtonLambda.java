/*
 * Holds the arguments of one HorizontalGradientButton call and replays it as a (Composer, flags)
 * function. invoke copies each field to a local and casts its first argument to Composer.
 * changedFlags gets bit 0 set and goes through updateChangedFlags, while sizeFlags is passed
 * unchanged. When changeQuickRedirect is set, PatchProxy is consulted first in both the
 * constructor and invoke.
 */
package com.alipay.common.antuser.antuser_kmp;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeButtonLambda implements Function2 {
	public static ChangeQuickRedirect changeQuickRedirect;
	public String label;
	public Modifier modifier;
	public Function0 onClick;
	public float width;
	public boolean enabled;
	public long duration;
	public float spacing;
	public boolean selected;
	public boolean loading;
	public int changedFlags;
	public int sizeFlags;

	public ComposeButtonLambda(final String label, final Modifier modifier, final Function0 onClick, final float width, final boolean enabled, final long duration, final float spacing, final boolean selected, final boolean loading, final int changedFlags, final int sizeFlags) {
		final ChangeQuickRedirect redirectTarget = changeQuickRedirect;
		if (redirectTarget != null) {
			// Float, long and boolean values are boxed for the proxy. A returned ConstructorCode
			// means afterSuper runs and the assignments below are skipped.
			final ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[] { label, modifier, onClick, Float.valueOf(width), Boolean.valueOf(enabled), Long.valueOf(duration), Float.valueOf(spacing), Boolean.valueOf(selected), Boolean.valueOf(loading), Integer.valueOf(changedFlags), Integer.valueOf(sizeFlags) });
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		this.label = label;
		this.modifier = modifier;
		this.onClick = onClick;
		this.width = width;
		this.enabled = enabled;
		this.duration = duration;
		this.spacing = spacing;
		this.selected = selected;
		this.loading = loading;
		this.changedFlags = changedFlags;
		this.sizeFlags = sizeFlags;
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
			// A supported result is returned in place of the button call.
			if ((proxy = PatchProxy.proxy(args, this, redirectTarget, "1")).isSupported) {
				return proxy.result;
			}
		}
		((Number)o2).intValue();
		// The incoming flags are read only to check that they are a Number. The button is drawn
		// from the stored fields and the composer alone.
		final String s = this.label;
		final Modifier modifier = this.modifier;
		final Function0 onClick = this.onClick;
		final float width = this.width;
		final boolean enabled = this.enabled;
		final long duration = this.duration;
		final float spacing = this.spacing;
		final boolean selected = this.selected;
		final boolean loading = this.loading;
		final Composer composer = (Composer)o;
		// With changedFlags 0, updateChangedFlags receives 0 | 1 = 1. sizeFlags does not pass
		// through updateChangedFlags here.
		AccountFormKt.HorizontalGradientButton(s, modifier, onClick, width, enabled, duration, spacing, selected, loading, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1), this.sizeFlags);
		return Unit.INSTANCE;
	}
}
