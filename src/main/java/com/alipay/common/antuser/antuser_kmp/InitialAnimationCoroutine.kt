/*
 * Prepares two animatables for entry. With shouldAnimate true, both first receive start values,
 * then AnimateFirstJob and AnimateSecondJob are started in the given scope. Otherwise
 * ImmediateFirstJob and ImmediateSecondJob are started instead.
 */
package com.alipay.common.antuser.antuser_kmp

import kotlinx.coroutines.CoroutineScope

class InitialAnimationCoroutine(
    val shouldAnimate: Boolean,
    val firstAnimatable: x.f0.a_2,
    val secondAnimatable: x.f0.a_2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (shouldAnimate) {
            // Snap both values to their start positions before launching the animations
            firstAnimatable.u(80f)
            secondAnimatable.u(0f)

            x.n6.i.d(scope, null, null, AnimateFirstJob(firstAnimatable, null), 3, null)
            x.n6.i.d(scope, null, null, AnimateSecondJob(secondAnimatable, null), 3, null)
        } else {
            // No start values are set on this path; the immediate jobs receive the animatables as
            // they are.
            x.n6.i.d(scope, null, null, ImmediateFirstJob(firstAnimatable, null), 3, null)
            x.n6.i.d(scope, null, null, ImmediateSecondJob(secondAnimatable, null), 3, null)
        }
    }
}
