/*
 * One-argument function that updates an existing FrameLayout with a Lottie player. invoke casts
 * its argument to FrameLayout and calls LottiePlayer_androidKt.updateLottieLayout with the
 * builder, asset path and callback captured at construction. LottiePlayFunction builds a layout
 * from a Context using the same three kinds of value, and this function updates one.
 */
package com.alipay.multiplatform.common.kmp_framework_compose;

import android.widget.FrameLayout;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder;
import com.alipay.multiplatform.kmp.service.lottie.LottiePlayCallback;
import com.alipay.multiplatform.kmp.service.lottie.LottiePlayer_androidKt;

import kotlin.jvm.functions.Function1;

public final class LottieFrameLayoutFunction implements Function1 {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;

    public BeeLottiePlayerBuilder builder;
    public String assetPath;

    public LottiePlayCallback callback;

    public LottieFrameLayoutFunction(BeeLottiePlayerBuilder builder, String assetPath, LottiePlayCallback callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{builder, assetPath, callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.builder = builder;
        this.assetPath = assetPath;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(it, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument must be a FrameLayout; any other type throws ClassCastException before the
        // update runs.
        LottiePlayer_androidKt.updateLottieLayout(this.builder, this.assetPath, this.callback, (FrameLayout) it);
        // updateLottieLayout's result is not used here, and Unit is returned so the call fits a
        // Kotlin function type that produces no value.
        return kotlin.Unit.INSTANCE;
    }
}
