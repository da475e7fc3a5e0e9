/*
 * Stores the arguments of one AULottieView call and replays them in the same order when invoked
 * with a Composer. The constructor fills the fields, and invoke forwards them with the stored
 * change mask plus its lowest bit. Both steps defer to a static patchRedirect when a patch
 * answers.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.lottie.AULottieViewKt;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AULottieRenderer implements Function2 {
    public static ChangeQuickRedirect patchRedirect;
    public boolean playing;
    public String text;
    public float progress;
    public Modifier modifier;
    /**
     * Boxed Float rather than float, so a null can be handed through to AULottieView, unlike
     * progress.
     */
    public Float startProgress;
    public Function1 onStart;
    public Function1 onEnd;
    public float speed;
    public int iterations;
    public int changed;
    public int defaultFlags;

    /**
     * Parameter order matches AULottieView, so invoke forwards each field in the same position.
     */
    public AULottieRenderer(String text, Modifier modifier, boolean playing, float speed, float progress, int iterations, Float startProgress, Function1 onStart, Function1 onEnd, int changed, int defaultFlags) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] objects = {text, modifier, playing, speed, progress, iterations, startProgress, onStart, onEnd, changed, defaultFlags};
            // A patch answering id "0" takes over construction, and none of the fields below is
            // assigned.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", objects);
            if (!(code == null)) {
                code.afterSuper(this);
                return;
            }
        }

        this.text = text;
        this.modifier = modifier;
        this.playing = playing;
        this.speed = speed;
        this.progress = progress;
        this.iterations = iterations;
        this.startProgress = startProgress;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] objects = {composerArg, changedArg, Object.class, Object.class, Object.class};
            PatchProxyResult proxyResult = PatchProxy.proxy(objects, this, redirect, "1");
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }

        Composer composer = (Composer)composerArg;
        // A stored changed of 4 reaches the view as updateChangedFlags(5); defaultFlags is passed
        // as it is.
        AULottieViewKt.AULottieView(this.text, this.modifier, this.playing, this.speed, this.progress, this.iterations, this.startProgress, this.onStart, this.onEnd, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
