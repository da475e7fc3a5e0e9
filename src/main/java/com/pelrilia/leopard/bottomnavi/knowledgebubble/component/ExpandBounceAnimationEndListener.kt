/*
 * Undoes the scale changes of an expand bounce when its animator ends, then runs the caller's
 * completion callback.
 */
package com.pelrilia.leopard.bottomnavi.knowledgebubble.component

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * expand 回弹动画结束后恢复两个视图 scaleX=1f 及各自 pivotX 的监听器。
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
internal class ExpandBounceAnimationEndListener(
    private val firstView: View,
    private val firstPivotX: Float,
    private val secondView: View,
    private val secondPivotX: Float,
    private val onComplete: () -> Unit,
) : AnimatorListenerAdapter() {
    /**
     * The pivots are set back to the values passed in at construction, not values read when the
     * animation ends, so the caller fixes them before the bounce starts.
     */
    override fun onAnimationEnd(animation: Animator) {
        firstView.scaleX = 1f
        firstView.pivotX = firstPivotX
        secondView.scaleX = 1f
        secondView.pivotX = secondPivotX
        // Runs only after both views are reset, so the callback sees unscaled views with their
        // given pivots.
        onComplete()
    }
}
