/*
 * Stores the sixteen arguments of a BounceButtonKt.bounceAnimationGradientButton call and replays
 * it as a (Composer, flags) function. invoke takes the composer from its first argument and
 * forwards every field in declaration order. changedFlags has bit 0 set and goes through
 * updateChangedFlags, sizeFlags goes through updateChangedFlags as is, and layoutFlags is passed
 * unchanged. When changeQuickRedirect is non-null, PatchProxy may take over both construction and
 * invocation.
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

public final class ComposeTextFieldLambda implements Function2 {
	public static ChangeQuickRedirect changeQuickRedirect;
	public String label;
	public Modifier modifier;
	public Function0 onClick;
	public float width;
	public boolean enabled;
	public long duration;
	public float spacing;
	public boolean selected;
	public long seed;
	public String tag;
	public boolean checked;
	/**
	 * Typed as Function0, so whatever the callee does with it, it is called with no argument.
	 */
	public Function0 onValueChange;
	public boolean readOnly;
	public int changedFlags;
	public int sizeFlags;
	public int layoutFlags;

	public ComposeTextFieldLambda(final String label, final Modifier modifier, final Function0 onClick, final float width, final boolean enabled, final long duration, final float spacing, final boolean selected, final long seed, final String tag, final boolean checked, final Function0 onValueChange, final boolean readOnly, final int changedFlags, final int sizeFlags, final int layoutFlags) {
		final ChangeQuickRedirect redirectTarget = changeQuickRedirect;
		if (redirectTarget != null) {
			// Values are boxed in parameter order for the proxy. A returned ConstructorCode means
			// afterSuper runs and every field stays at its default.
			final ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[] { label, modifier, onClick, Float.valueOf(width), Boolean.valueOf(enabled), Long.valueOf(duration), Float.valueOf(spacing), Boolean.valueOf(selected), Long.valueOf(seed), tag, Boolean.valueOf(checked), onValueChange, Boolean.valueOf(readOnly), Integer.valueOf(changedFlags), Integer.valueOf(sizeFlags), Integer.valueOf(layoutFlags) });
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
		this.seed = seed;
		this.tag = tag;
		this.checked = checked;
		this.onValueChange = onValueChange;
		this.readOnly = readOnly;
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
			// The proxy result is returned as is, and the button is not rendered.
			if ((proxy = PatchProxy.proxy(args, this, redirectTarget, "1")).isSupported) {
				return proxy.result;
			}
		}
		((Number)o2).intValue();
		// The incoming flags were only cast to Number and discarded; rendering depends on the
		// stored fields and the composer.
		final String s = this.label;
		final Modifier modifier = this.modifier;
		final Function0 onClick = this.onClick;
		final float width = this.width;
		final boolean enabled = this.enabled;
		final long duration = this.duration;
		final float spacing = this.spacing;
		final boolean selected = this.selected;
		final long seed = this.seed;
		final String tag = this.tag;
		final boolean checked = this.checked;
		final Function0 onValueChange = this.onValueChange;
		final boolean readOnly = this.readOnly;
		final Composer composer = (Composer)o;
		// Two of the three flag words go through updateChangedFlags, and layoutFlags does not. For
		// changedFlags 4, the first word becomes 4 | 1 = 5 before that call.
		BounceButtonKt.bounceAnimationGradientButton(s, modifier, onClick, width, enabled, duration, spacing, selected, seed, tag, checked, onValueChange, readOnly, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1), androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.sizeFlags), this.layoutFlags);
		return Unit.INSTANCE;
	}
}
