/*
 * Captures the arguments of an AppletButton call so the composable can be called again later with
 * the same values through the two-argument Function2 interface. The constructor stores the
 * modifier, the text content, two colors, the sizes, the enabled flag and the caller's changed
 * mask; invoke takes a Composer from its first argument and replays the call with those stored
 * values.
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

public final class ModifiedComposeLambda implements Function2 {
    public static ChangeQuickRedirect $redirectTarget;
    public float $borderWidth;
    public long $endColor;
    public boolean $enabled;
    public long $startColor;
    public float $strokeRadius;
    public long $strokeWidth;
    public Function0<Unit> $text;
    public Modifier $txt;
    /**
     * Changed-flag mask from the original call; invoke builds its flags from this value instead of
     * from the second argument it receives.
     */
    public int $changed;

    public ModifiedComposeLambda(Modifier modifier, Function0<Unit> text, long startColor, long endColor, float borderWidth, long strokeWidth, float strokeRadius, boolean enabled, int changed) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{modifier, text, Long.valueOf(startColor), Long.valueOf(endColor), Float.valueOf(borderWidth),
                    Long.valueOf(strokeWidth), Float.valueOf(strokeRadius), Boolean.valueOf(enabled), Integer.valueOf(changed)});
            // A non-null ConstructorCode means the redirect takes over construction, and none of
            // the fields below are assigned by this constructor.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.$txt = modifier;
        this.$text = text;
        this.$startColor = startColor;
        this.$endColor = endColor;
        this.$borderWidth = borderWidth;
        this.$strokeWidth = strokeWidth;
        this.$strokeRadius = strokeRadius;
        this.$enabled = enabled;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            Object[] args = new Object[]{p1, p2, Object.class, Object.class, Object.class};
            // The arguments and the Object.class entries travel in one array under key "1"; a
            // supported result is returned unchanged.
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        final Composer composer = (Composer) p1;
        // Sets the lowest bit of the stored mask before updateChangedFlags adjusts it, so a stored
        // 6 is passed on as 7; p2 is never read.
        final int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        ComposeCompanionHelper.AppletButton(this.$txt, this.$text, this.$startColor, this.$endColor, this.$borderWidth, this.$strokeWidth, this.$strokeRadius, this.$enabled, composer, changedFlags);
        // The normal path returns Unit.INSTANCE, the value a Kotlin function type expects from a
        // call with no result.
        return Unit.INSTANCE;
    }
}
