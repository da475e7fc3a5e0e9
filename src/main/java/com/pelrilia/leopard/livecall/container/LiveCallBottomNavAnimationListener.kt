/*
 * Relays each frame of a ValueAnimator that drives the live-call bottom navigation transition to
 * LiveCallBottomNavTransitionCoordinator.updateTransitionFrame. Each frame also carries the views,
 * start and end values, color evaluator, drawables and flags that were fixed when the listener was
 * built. The listener keeps no state of its own. The two Ref.BooleanRef holders are shared mutable
 * boxes, so any change made to them during one frame is seen on later frames and by whoever
 * created them.
 */
package com.pelrilia.leopard.livecall.container

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.pelrilia.leopard.bottomnavi.BottomNavBlurBgView
import com.pelrilia.leopard.bottomnavi.LeopardBottomNavView
import kotlin.jvm.internal.Ref

/**
 * The constructor values are captured once. Per-frame change therefore reaches the coordinator
 * only through the animator argument and through the contents of the two BooleanRef holders.
 */
class LiveCallBottomNavAnimationListener(val blurBgView: BottomNavBlurBgView,
    val navContainer: View,
    val bottomNavView: LeopardBottomNavView,
    val startHeight: Int,
    val decelerateInterpolator: DecelerateInterpolator,
    val startAlpha: Float,
    val startBlurRadius: Int,
    val endBlurRadius: Int,
    val capsuleView: View,
    val capsuleStartScale: Float,
    val iconView: View,
    val iconStartScale: Float,
    val colorEvaluator: ArgbEvaluator,
    val startColor: Int,
    val endColor: Int,
    val borderStartColor: Int,
    val borderEndColor: Int,
    val transitionCoordinator: LiveCallBottomNavTransitionCoordinator,
    val gradientStartColor: Int,
    val capsuleExpandedFlag: Ref.BooleanRef,
    val gradientBorderDrawable: LiveCallBottomNavTransitionCoordinator.CapsuleGradientBorderDrawable,
    val capsuleVisibleFlag: Ref.BooleanRef,
    val backgroundDrawable: Drawable,
    val labelView: View,
    val badgeView: View,
    val progress: Float,
    val animationDuration: Int
) : ValueAnimator.AnimatorUpdateListener {
    // Forwards each animation frame, with all captured transition state, to the coordinator.
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // The argument order must match updateTransitionFrame's parameter list exactly. Many
        // neighbouring parameters share a type, such as Int colors, Float scales and Views, so
        // swapping two would still compile but would animate the wrong values.
        LiveCallBottomNavTransitionCoordinator.updateTransitionFrame(blurBgView, navContainer, bottomNavView,
            startHeight, decelerateInterpolator, startAlpha, startBlurRadius, endBlurRadius, capsuleView,
            capsuleStartScale, iconView, iconStartScale, colorEvaluator, startColor, endColor, borderStartColor,
            borderEndColor, transitionCoordinator, gradientStartColor, capsuleExpandedFlag, gradientBorderDrawable,
            capsuleVisibleFlag, backgroundDrawable, labelView, badgeView, progress, animationDuration, animator)
    }
}
