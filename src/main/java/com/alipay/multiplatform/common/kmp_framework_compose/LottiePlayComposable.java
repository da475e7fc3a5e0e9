/*
 * Stores the arguments of LottiePlayer_androidKt.embedLottiePlayer: asset path, modifier, config,
 * circle-clip flag, callback and index. Compose can then run the player later with a composer and
 * an Integer. invoke forwards the fields in that order and appends its own two arguments, cast to
 * Composer and Integer. Patched constructor code leaves every field at null, false or 0, and a
 * redirected invoke returns its own result instead.
 */
package com.alipay.multiplatform.common.kmp_framework_compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.service.lottie.LottiePlayCallback;
import com.alipay.multiplatform.kmp.service.lottie.LottiePlayer_androidKt;

import kotlin.jvm.functions.Function2;

public final class LottiePlayComposable implements Function2 {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public String assetPath;

    public LottiePlayCallback callback;
    public int index;

    public Modifier modifier;
    /**
     * Typed as Object and passed through uncast, so only embedLottiePlayer decides what type it
     * needs.
     */
    public Object config;
    /**
     * Forwarded unchanged as the fourth argument, between config and callback.
     */
    public boolean circleClip;

    public LottiePlayComposable(String assetPath, Modifier modifier, Object config, boolean circleClip,
            LottiePlayCallback callback, int index) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{assetPath, modifier, config, Boolean.valueOf(circleClip), callback, Integer.valueOf(index)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.assetPath = assetPath;
        this.modifier = modifier;
        this.config = config;
        this.circleClip = circleClip;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Both arguments and three Object.class entries are packed into one array, the form
            // this proxy overload takes for two arguments.
            Object[] args = new Object[5];
            args[0] = composer;
            args[2] = Object.class;
            args[1] = num;
            args[3] = Object.class;
            args[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // A composer or num of the wrong type makes the cast throw ClassCastException before
        // embedLottiePlayer runs.
        return LottiePlayer_androidKt.embedLottiePlayer(this.assetPath, this.modifier, this.config, this.circleClip,
                this.callback, this.index, (Composer) composer, (Integer) num);
    }
}
