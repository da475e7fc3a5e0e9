/*
 * One-argument function that builds a Lottie layout. invoke casts its argument to Context and
 * returns LottiePlayer_androidKt.createLottieLayout for the asset path, callback and builder
 * captured at construction. The result is whatever createLottieLayout returns, handed back as
 * Object.
 */
package com.alipay.multiplatform.common.kmp_framework_compose;

import android.content.Context;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder;
import com.alipay.multiplatform.kmp.service.lottie.LottiePlayCallback;
import com.alipay.multiplatform.kmp.service.lottie.LottiePlayer_androidKt;

import kotlin.jvm.functions.Function1;

public final class LottiePlayFunction implements Function1 {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public String assetPath;

    public LottiePlayCallback callback;

    /**
     * The builder is the last constructor argument here but the first in
     * LottieFrameLayoutFunction, so the two constructors' argument orders differ.
     */
    public BeeLottiePlayerBuilder builder;

    public LottiePlayFunction(String assetPath, LottiePlayCallback callback, BeeLottiePlayerBuilder builder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{assetPath, callback, builder});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.assetPath = assetPath;
        this.callback = callback;
        this.builder = builder;
    }

    @Override
    public final Object invoke(Object it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Single-argument proxy form: the argument, then Object.class for its parameter type
            // and Object.class for the return type.
            PatchProxyResult result = PatchProxy.proxy(it, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // An argument that is not a Context throws ClassCastException before any layout is
        // created.
        return LottiePlayer_androidKt.createLottieLayout(this.assetPath, this.callback, this.builder, (Context) it);
    }
}
