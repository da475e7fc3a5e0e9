/*
 * Applies a looping offset to a modifier. One transition object drives two keyframe-based
 * animations, one for X and one for Y, both using the Restart repeat mode, and their current
 * values are applied to the receiver. Each axis's OffsetKeyframes builder is held in the composer
 * and rebuilt only when period, durationMillis, offsetMillis or that axis's amplitude changes.
 * Each composer.F call is paired with a later composer.g call, including the outer group closed
 * just before returning.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3

class InfiniteOffsetModifier(
    var period: Int,
    var durationMillis: Int,
    var offsetMillis: Int,
    var amplitudeX: Float,
    var amplitudeY: Float
) : Function3<Modifier, Composer, Int, Modifier> {

    override fun invoke(modifier: Modifier, composer: Composer, i: Int): Modifier {
        return modifier.applyInfiniteOffset(composer, i)
    }

    fun Modifier.applyInfiniteOffset(composer: Composer, i: Int): Modifier {
        composer.F(-1959662610)
        if (x.b1.o.M()) {
            x.b1.o.V(
                -1959662610, i, -1,
                "com.alipay.common.antuser.antuser_kmp.utils.aluInfiniteOffset.<anonymous> (ModifierUtils.kt:196)"
            )
        }
        // Create a state object that drives the animations
        val offsetTransition = x.f0.v0.c(null, composer, 0, 1)

        // Create the X-axis animation; its keyframes are remembered until one of the inputs changes
        composer.F(-299734464)
        val xChanged = composer.l(period) or composer.l(durationMillis) or composer.l(offsetMillis) or
            composer.k(amplitudeX)
        var xKeyframes = composer.t()
        // The builder is rebuilt when any input changed or when the stored value equals
        // Composer.a.a(); otherwise the earlier OffsetKeyframes instance is reused.
        if (xChanged || xKeyframes == Composer.a.a()) {
            // The last argument differs by axis: X passes 0 and Y passes 1, with the same timing
            // inputs.
            xKeyframes = OffsetKeyframes(period, durationMillis, offsetMillis, amplitudeX, 0)
            composer.L(xKeyframes)
        }
        val xKeyframesBuilder = xKeyframes as Function1<Any?, Any?>
        composer.g()
        val xKeyframesSpec = x.f0.k.f(xKeyframesBuilder)
        val restart = x.f0.g1.Restart
        val xSpec = x.f0.k.e(xKeyframesSpec, restart, 0L, 4, null)
        val transitionStable = x.f0.u0.f
        val specStable = x.f0.t0.d shl 9
        // X passes 0f for both bounds, while Y passes -amplitudeY and amplitudeY; for example,
        // amplitudeY 6f gives -6f and 6f.
        val offsetXAnimation = x.f0.v0.a(
            offsetTransition, 0.0f, 0.0f, xSpec, null, composer,
            transitionStable or 0x1b0 or specStable, 8
        )

        // Create the Y-axis animation
        val startY = -amplitudeY
        composer.F(-299717504)
        val yChanged = composer.l(period) or composer.l(durationMillis) or composer.l(offsetMillis) or
            composer.k(amplitudeY)
        var yKeyframes = composer.t()
        if (yChanged || yKeyframes == Composer.a.a()) {
            yKeyframes = OffsetKeyframes(period, durationMillis, offsetMillis, amplitudeY, 1)
            composer.L(yKeyframes)
        }
        val yKeyframesBuilder = yKeyframes as Function1<Any?, Any?>
        composer.g()
        val offsetYAnimation = x.f0.v0.a(
            offsetTransition, startY, amplitudeY,
            x.f0.k.e(x.f0.k.f(yKeyframesBuilder), restart, 0L, 4, null), null, composer,
            transitionStable or specStable, 8
        )

        // The current animated values are read on each run as Numbers, converted to Float and
        // wrapped before being applied to this modifier.
        val result = x.m0.j0.b(
            this,
            x.o3.h.g((offsetXAnimation.getValue() as Number).toFloat()),
            x.o3.h.g((offsetYAnimation.getValue() as Number).toFloat())
        )
        if (x.b1.o.M()) {
            x.b1.o.U()
        }
        // Closes the group opened by composer.F(-1959662610) at the top of applyInfiniteOffset.
        composer.g()
        return result
    }
}
