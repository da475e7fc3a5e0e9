/*
 * Animator listener that, when an alpha animation ends, sets the input panel animation container's
 * visibility from the target alpha held in a shared FloatRef.
 */
package com.pelrilia.leopard.chat.input

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import kotlin.jvm.internal.Ref

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class InputPanelAlphaAnimationListener(
    private val toAlpha: Ref.FloatRef,
    private val component: InputPanelComponent
) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // The ref is read at end time, so later changes to it count; exactly 1.0 shows the view,
        // exactly 0.0 makes it INVISIBLE, and any other value such as 0.5 leaves visibility as is.
        if (toAlpha.element == 1.0f) {
            component.flInputPanelAnimationAllView?.visibility = View.VISIBLE
        }
        if (toAlpha.element == 0.0f) {
            component.flInputPanelAnimationAllView?.visibility = View.INVISIBLE
        }
    }
}
