/*
 * Captures a title, subtitle, modifier, enabled flag, click callback and change flags, and on
 * invocation calls LoginComposables.ActionItem with exactly those values and the supplied
 * composer. The invocation's own integer argument is only type-checked; the flags sent on are
 * derived from the captured changedFlags.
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

/**
 * Composable lambda that forwards its captured arguments to LoginComposables.ActionItem.
 */
public final class RegisterComposableLambda implements Function2 {
    /**
     * If a patch redirect returns constructor code, afterSuper runs and the assignments below are
     * skipped, leaving every field at its Java default of null, false or 0.
     */
    public RegisterComposableLambda(String title, String subtitle, Modifier modifier, boolean isEnabled, Function0 onClick, int changedFlags) {
        ChangeQuickRedirect changeQuickRedirect = $change;
        if (changeQuickRedirect != null) {
            ConstructorCode patchProxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{title, subtitle, modifier, Boolean.valueOf(isEnabled), onClick, Integer.valueOf(changedFlags)});
            if (patchProxy != null) {
                patchProxy.afterSuper(this);
                return;
            }
        }
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.isEnabled = isEnabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ChangeQuickRedirect changeQuickRedirect = $change;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj, obj2, Object.class, Object.class, Object.class}, this, changeQuickRedirect, "1");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // obj must be a Composer and obj2 an Integer, or the casts throw before ActionItem runs.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // changedFlags gets its low bit set before updateChangedFlags, so 0 becomes 1 and 4
        // becomes 5.
        LoginComposables.ActionItem(this.title, this.subtitle, this.modifier, this.isEnabled, this.onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
    public String title;
    public String subtitle;
    public Modifier modifier;
    public boolean isEnabled;
    public Function0 onClick;
    public int changedFlags;
    public static ChangeQuickRedirect $change;
}
