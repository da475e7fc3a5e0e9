/*
 * Serves three Lottie composables from one class, AUResLottie, AUNetLottie and AULottie, chosen in
 * invoke by the final type field. The first constructor takes the type from its caller and stores
 * a Map and an AULottieState in the untyped options and listener fields; the second always sets
 * type 2 and stores two Function1 values there instead. invoke casts those fields back to what the
 * selected call expects, derives two changed words with updateChangedFlags and returns Unit. Both
 * constructors and invoke first consult PatchProxy through the static patchRedirect, the
 * constructors with ids "0" and "1" and invoke with id "2".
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
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LottieComposable implements Function2 {
    public static com.alipay.instantrun.ChangeQuickRedirect patchRedirect;
    /**
     * 0 selects AUResLottie, 1 AUNetLottie and any other value AULottie; being final, the branch
     * cannot change after construction.
     */
    public final int type;
    public String url;
    public Modifier modifier;
    /**
     * Typed Object because it holds a Map when built by the first constructor and a Function1 when
     * built by the second; listener likewise holds an AULottieState or a Function1.
     */
    public Object options;
    public boolean autoPlay;
    public boolean loop;
    public float width;
    public float height;
    public int iterations;
    /**
     * Boxed Float values are forwarded to the Lottie call as they are, null included; the same
     * holds for endProgress.
     */
    public Float startProgress;
    public Float endProgress;
    public Object listener;
    public int changedFlags;
    public int changedFlags2;
    public int defaultFlags;

    /**
     * Use with type 0 or 1: any other type reaches the default branch of invoke, which casts
     * options and listener to Function1 and throws ClassCastException if they hold a non-null Map
     * or AULottieState.
     */
    public LottieComposable(String url, Modifier modifier, Map options, boolean autoPlay, boolean loop, float width, float height, int iterations, Float startProgress, Float endProgress, AULottieState listener, int changedFlags, int changedFlags2, int defaultFlags, int type) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode patchConstructor = PatchProxy.proxy(redirect, "0", new Object[]{url, modifier, options, autoPlay, loop, width, height, iterations, startProgress, endProgress, listener, changedFlags, changedFlags2, defaultFlags, type});
            if (patchConstructor != null) {
                // Indices follow field declaration order: 0 is type although it is the last
                // parameter, 1 is url, and 14 is defaultFlags.
                this.type = (Integer)patchConstructor.getFieldValue(0);
                this.url = (String)patchConstructor.getFieldValue(1);
                this.modifier = (Modifier)patchConstructor.getFieldValue(2);
                this.options = patchConstructor.getFieldValue(3);
                this.autoPlay = (Boolean)patchConstructor.getFieldValue(4);
                this.loop = (Boolean)patchConstructor.getFieldValue(5);
                this.width = (Float)patchConstructor.getFieldValue(6);
                this.height = (Float)patchConstructor.getFieldValue(7);
                this.iterations = (Integer)patchConstructor.getFieldValue(8);
                this.startProgress = (Float)patchConstructor.getFieldValue(9);
                this.endProgress = (Float)patchConstructor.getFieldValue(10);
                this.listener = patchConstructor.getFieldValue(11);
                this.changedFlags = (Integer)patchConstructor.getFieldValue(12);
                this.changedFlags2 = (Integer)patchConstructor.getFieldValue(13);
                this.defaultFlags = (Integer)patchConstructor.getFieldValue(14);
                patchConstructor.afterSuper(this);
                return;
            }
        }
        this.type = type;
        this.url = url;
        this.modifier = modifier;
        this.options = options;
        this.autoPlay = autoPlay;
        this.loop = loop;
        this.width = width;
        this.height = height;
        this.iterations = iterations;
        this.startProgress = startProgress;
        this.endProgress = endProgress;
        this.listener = listener;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // The id "2" differs from the constructor ids "0" and "1", so the hook can tell each
            // entry point apart.
            PatchProxyResult rst = PatchProxy.proxy(new Object[]{p1, p2, Object.class, Object.class, Object.class}, this, redirect, "2");
            if (rst.isSupported) {
                return rst.result;
            }
        }
        // The Composer cast runs before the switch, so a wrong p1 fails for every type.
        Composer composer = (Composer) p1;
        switch (this.type) {
            case 0: {
                ((Number) p2).intValue();
                // For example changedFlags 0 becomes 1 before updateChangedFlags, while
                // changedFlags2 is normalized without the OR; each branch repeats this.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int changed2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
                // options and listener are cast back to Map and AULottieState, matching what the
                // first constructor stored.
                AULottieViewKt.AUResLottie(this.url, this.modifier, (Map) this.options, autoPlay, loop, width, height, iterations, startProgress, endProgress, (AULottieState) this.listener, composer, changed, changed2, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                ((Number) p2).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int changed2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
                // Same argument list as the resource branch; only the target changes from
                // AUResLottie to AUNetLottie.
                AULottieViewKt.AUNetLottie(this.url, this.modifier, (Map) this.options, autoPlay, loop, width, height, iterations, startProgress, endProgress, (AULottieState) this.listener, composer, changed, changed2, this.defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                ((Number) p2).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int changed2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
                // AULottie takes autoPlay before modifier and receives options and listener as
                // Function1, matching the second constructor's parameter order.
                AULottieViewKt.AULottie(this.url, autoPlay, this.modifier, loop, width, height, iterations, startProgress, endProgress, (Function1) this.options, (Function1) this.listener, composer, changed, changed2, this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds the AULottie variant: type is fixed at 2, which falls to the default branch of
     * invoke.
     */
    public LottieComposable(String url, boolean autoPlay, Modifier modifier, boolean loop, float width, float height, int iterations, Float startProgress, Float endProgress, Function1 options, Function1 listener, int changedFlags, int changedFlags2, int defaultFlags) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode patchConstructor = PatchProxy.proxy(redirect, "1", new Object[]{url, autoPlay, modifier, loop, width, height, iterations, startProgress, endProgress, options, listener, changedFlags, changedFlags2, defaultFlags});
            if (patchConstructor != null) {
                // type is final and must be assigned on every path, so this branch sets it from
                // index 0 while the other fields keep their Java defaults.
                this.type = (Integer)patchConstructor.getFieldValue(0);
                patchConstructor.afterSuper(this);
                return;
            }
        }
        // Fixed at 2 because 0 or 1 would make invoke cast the stored Function1 values to Map and
        // AULottieState, which throws ClassCastException for non-null values.
        this.type = 2;
        this.url = url;
        this.autoPlay = autoPlay;
        this.modifier = modifier;
        this.loop = loop;
        this.width = width;
        this.height = height;
        this.iterations = iterations;
        this.startProgress = startProgress;
        this.endProgress = endProgress;
        this.options = options;
        this.listener = listener;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }
}
