/*
 * Holds the arguments for one Lottie animation composable and replays them in invoke, choosing
 * between a network-loaded and a resource-loaded animation. The two constructors take the same
 * values but differ in the order of the tag String and the Modifier. That order alone decides the
 * variant field, which invoke switches on to pick AUNetLottie or AUResLottie. Each target receives
 * source, tag and modifier in the order its constructor took them, followed by the same playback
 * settings and three flag words.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.lottie.AULottieState;
import com.alipay.multiplatform.kmp.widgets.antui.lottie.AULottieViewKt;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LottieContent2 implements Function2 {
    /**
     * Checked by both constructors and by invoke. The constructors pass different selector
     * strings, "1" and "0", so each overload is redirected separately.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public AULottieState state;
    public String tag;
    public float speed;
    /**
     * minProgress and maxProgress are boxed Floats, so null can be stored and is forwarded as-is
     * to the composable.
     */
    public Float maxProgress;
    public boolean loop;
    // 0 = network lottie, otherwise resource lottie
    public final int variant;
    public boolean autoPlay;
    public int iterations;
    public Modifier modifier;
    public Map extras;
    public String source;
    public float progress;
    public int extraFlags;
    public int changedFlags;
    public int defaultFlags;
    public Float minProgress;

    /**
     * This overload takes tag before modifier. It fixes variant at 1, so invoke takes the default
     * branch and calls AUResLottie with source, tag and modifier in that order. On the redirect
     * path, variant comes from getFieldValue(0), and the Integer unboxing throws
     * NullPointerException if that value is null.
     */
    public LottieContent2(String source, String tag, Modifier modifier, Map extras, boolean autoPlay, boolean loop, float speed, float progress, int iterations, Float minProgress, Float maxProgress, AULottieState state, int changedFlags, int defaultFlags, int extraFlags) {
        super();
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "1", new Object[]{source, tag, modifier, extras, Boolean.valueOf(autoPlay), Boolean.valueOf(loop), Float.valueOf(speed), Float.valueOf(progress), Integer.valueOf(iterations), minProgress, maxProgress, state, Integer.valueOf(changedFlags), Integer.valueOf(defaultFlags), Integer.valueOf(extraFlags)});
            if (constructorCode != null) {
                this.variant = (Integer)constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.variant = 1;
        this.source = source;
        this.tag = tag;
        this.modifier = modifier;
        this.extras = extras;
        this.autoPlay = autoPlay;
        this.loop = loop;
        this.speed = speed;
        this.progress = progress;
        this.iterations = iterations;
        this.minProgress = minProgress;
        this.maxProgress = maxProgress;
        this.state = state;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
        this.extraFlags = extraFlags;
    }

    /**
     * This overload takes modifier before tag. Java picks it when a Modifier is the second
     * argument, and it fixes variant at 0 so that invoke calls AUNetLottie. Because variant is
     * final, both overloads must assign it on every path.
     */
    public LottieContent2(String source, Modifier modifier, String tag, Map extras, boolean autoPlay, boolean loop, float speed, float progress, int iterations, Float minProgress, Float maxProgress, AULottieState state, int changedFlags, int defaultFlags, int extraFlags) {
        super();
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{source, modifier, tag, extras, Boolean.valueOf(autoPlay), Boolean.valueOf(loop), Float.valueOf(speed), Float.valueOf(progress), Integer.valueOf(iterations), minProgress, maxProgress, state, Integer.valueOf(changedFlags), Integer.valueOf(defaultFlags), Integer.valueOf(extraFlags)});
            if (constructorCode != null) {
                this.variant = (Integer)constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.variant = 0;
        this.source = source;
        this.modifier = modifier;
        this.tag = tag;
        this.extras = extras;
        this.autoPlay = autoPlay;
        this.loop = loop;
        this.speed = speed;
        this.progress = progress;
        this.iterations = iterations;
        this.minProgress = minProgress;
        this.maxProgress = maxProgress;
        this.state = state;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{composerArg, changedArg, Object.class, Object.class, Object.class}, this, changeQuickRedirect, "2");
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // variant is read into a local before the switch. Every value other than 0, including any
        // value supplied through getFieldValue(0), lands on the resource branch.
        int currentVariant = this.variant;
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        switch (currentVariant) {
            case 0: {
                int changed = this.changedFlags;
                int defaults = this.defaultFlags;
                // Both branches handle flags the same way: changedFlags with bit 0 set goes
                // through updateChangedFlags, as does defaultFlags, and extraFlags is forwarded
                // untouched. For example, a stored changedFlags of 6 becomes 7 before the update.
                AULottieViewKt.AUNetLottie(this.source, this.modifier, this.tag, this.extras, this.autoPlay, this.loop, this.speed, this.progress, this.iterations, this.minProgress, this.maxProgress, this.state, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(defaults), this.extraFlags);
                break;
            }
            default: {
                int changed = this.changedFlags;
                int defaults = this.defaultFlags;
                AULottieViewKt.AUResLottie(this.source, this.tag, this.modifier, this.extras, this.autoPlay, this.loop, this.speed, this.progress, this.iterations, this.minProgress, this.maxProgress, this.state, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(defaults), this.extraFlags);
            }
        }
        return Unit.INSTANCE;
    }
}
