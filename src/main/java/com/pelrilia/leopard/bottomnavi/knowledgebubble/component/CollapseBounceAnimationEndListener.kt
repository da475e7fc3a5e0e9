/*
 * Resets the bottom navigation view's horizontal scale when a collapse bounce animator ends, then
 * returns control to the caller through onComplete.
 */
package com.pelrilia.leopard.bottomnavi.knowledgebubble.component

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bottomnavi.LeopardBottomNavView

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
internal class CollapseBounceAnimationEndListener(
    private val bottomNavView: LeopardBottomNavView,
    private val onComplete: () -> Unit,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Android also calls onAnimationEnd after cancel(), so the view is back to full width even
        // when the bounce is cut short.
        bottomNavView.scaleX = 1f
        onComplete()
    }
}
