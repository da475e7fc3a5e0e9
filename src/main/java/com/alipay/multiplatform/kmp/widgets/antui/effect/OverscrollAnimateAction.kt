/*
 * Callback that receives an animation scope, scales one animated reading by offsetScale into the
 * effect's overscroll offset, and scales another into offsetRef.
 */
package com.alipay.multiplatform.kmp.widgets.antui.effect

import kotlin.jvm.internal.Ref
import x.f0.i

internal class OverscrollAnimateAction(
    private val effect: CupertinoOverscrollEffect,
    private val offsetRef: Ref.FloatRef,
    private val reason: CupertinoSpringAnimationReason,
    private val flingDirection: Float
) : (i<Float, *>) -> Unit {

    override fun invoke(animateTo: i<Float, *>) {
        effect._overscrollOffset = effect.floatToOffset(animateTo.e() * effect.offsetScale)
        offsetRef.element = animateTo.f() * effect.offsetScale
        if(reason == CupertinoSpringAnimationReason.FLING_FROM_OVERSCROLL)
        {
            // Only for a fling out of overscroll: a() is called once the reading's sign differs
            // from a nonzero flingDirection, e.g. direction 1 with reading -3; a zero direction
            // never triggers it.
            val newSign = Math.signum(animateTo.e())
            val changedSign = flingDirection != 0f && newSign != flingDirection
            if(changedSign) animateTo.a()
        }
    }
}
