/*
 * Replays a Lottie animation call. The constructor stores the ten animation arguments and two
 * Compose flag words in final fields. invoke passes them, with the supplied Composer, to one of
 * two entry points in AULottieViewKt chosen by mode. Both branches receive the same arguments in
 * the same order, so mode only decides between AULottie and AULottieView. The Int argument of
 * invoke is not read, and the static changeQuickRedirect lets a hot patch take over either step.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.lottie.AULottieViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AULottieContent implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 0 selects AULottie; every other value, including negatives, selects AULottieView.
     */
    public final int mode;
    public final String lottieSource;
    public final Modifier modifier;
    public final boolean isLooping;
    public final float speed;
    public final float progress;
    public final int iterations;
    /**
     * startFrame and endFrame are boxed Floats, so they can hold null, and they are forwarded
     * unchanged.
     */
    public final Float startFrame;
    public final Float endFrame;

    @Override
    public Object invoke(Object composerArg, Object integer) {
        // An installed hot patch may take over this method
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{composerArg, integer, Object.class, Object.class, Object.class}, this, redirect, "1");
            // A patch result replaces the animation call only when isSupported is set.
            if (result.isSupported) {
                return result.result;
            }
        }
        Composer composer = (Composer) composerArg;
        switch (this.mode) {
            case 0:
                // Bit 0, the force flag Compose sets when re-running a call, is ORed into
                // changedFlags before updateChangedFlags. The ten parameters fit in this single
                // change word.
                AULottieViewKt.AULottie(this.lottieSource, modifier, isLooping, speed, progress, iterations, startFrame, endFrame, onLoaded, onError, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), defaultFlags);
                break;
            default:
                AULottieViewKt.AULottieView(this.lottieSource, modifier, isLooping, speed, progress, iterations, startFrame, endFrame, onLoaded, onError, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), defaultFlags);
                break;
        }
        return Unit.INSTANCE;
    }

    public final Function1 onLoaded;
    public final Function1 onError;
    public final int changedFlags;
    public final int defaultFlags;

    public AULottieContent(String source, Modifier modifier, boolean isLooping, float speed, float progress, int iterations, Float startFrame, Float endFrame, Function1 onLoaded, Function1 onError, int changedFlags, int defaultFlags, int mode) {
        // An installed hot patch may take over this constructor
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{source, modifier, Boolean.valueOf(isLooping), Float.valueOf(speed), Float.valueOf(progress), Integer.valueOf(iterations), startFrame, endFrame, onLoaded, onError, Integer.valueOf(changedFlags), Integer.valueOf(defaultFlags), Integer.valueOf(mode)});
            if (code != null) {
                // All fields are final, so the patch path must assign each of them before
                // returning. Slots follow field declaration order, so mode is slot 0 even though
                // it is the last constructor parameter. A null in a slot bound to a primitive
                // field throws on unboxing.
                this.mode = (Integer) code.getFieldValue(0);
                this.lottieSource = (String) code.getFieldValue(1);
                this.modifier = (Modifier) code.getFieldValue(2);
                this.isLooping = (Boolean) code.getFieldValue(3);
                this.speed = (Float) code.getFieldValue(4);
                this.progress = (Float) code.getFieldValue(5);
                this.iterations = (Integer) code.getFieldValue(6);
                this.startFrame = (Float) code.getFieldValue(7);
                this.endFrame = (Float) code.getFieldValue(8);
                this.onLoaded = (Function1) code.getFieldValue(9);
                this.onError = (Function1) code.getFieldValue(10);
                this.changedFlags = (Integer) code.getFieldValue(11);
                this.defaultFlags = (Integer) code.getFieldValue(12);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.lottieSource = source;
        this.modifier = modifier;
        this.isLooping = isLooping;
        this.speed = speed;
        this.progress = progress;
        this.iterations = iterations;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.onLoaded = onLoaded;
        this.onError = onError;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
