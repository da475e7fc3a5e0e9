/*
 * Stores a visibility flag and changed flags so that invoke can call
 * BackgroundRenderViewKt.WelcomeTextAnimation again with any composer. When the static redirect is
 * set, it may answer the constructor or invoke instead.
 */
package com.alipay.common.antuser.antuser_kmp;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VisibilityLambda implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean visible;
    public int changedFlags;

    public VisibilityLambda(boolean visible, int changedFlags) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Boolean.valueOf(visible), Integer.valueOf(changedFlags)});
            // A ConstructorCode from the redirect finishes construction, leaving visible false and
            // changedFlags 0.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        this.visible = visible;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = composerArg;
            args[2] = Object.class;
            args[1] = changedArg;
            args[3] = Object.class;
            args[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }

        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The unboxed changed argument is dropped. The stored flags with bit 0 set, for example 0
        // becoming 1, go through updateChangedFlags to the animation.
        BackgroundRenderViewKt.WelcomeTextAnimation(this.visible, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
