/*
 * End listener for the reveal animation started by requestExpandReveal. When the animation ends or
 * is cancelled, it resets scaleX to 1, restores the pivot saved before the animation, and only
 * then runs onEnd, so the callback sees the bar at its normal scale.
 */
package com.pelrilia.leopard.bottomnavi.component

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bottomnavi.LeopardBottomNavView

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class BottomNaviComponentPlayExpandRevealBounceListener(
    private val bottomNavView: LeopardBottomNavView,
    private val pivotX: Float,
    private val onEnd: () -> Unit,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        bottomNavView.scaleX = 1f
        bottomNavView.pivotX = pivotX
        onEnd()
    }
}
