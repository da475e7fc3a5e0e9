/*
 * Hides the input view and sets its right margin once the Bezier view's fade-in ends, then logs
 * the circle spacing width. Every value it reads or writes lives in the shared
 * InputPanelAnimationControl.
 */
package com.pelrilia.leopard.chat.input.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.utils.DisplayUtils

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class InputPanelBezierViewAlphaShowListener(private var control: InputPanelAnimationControl): AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        control?.inputView?.visibility = View.INVISIBLE
        // The quotient is 1 for any nonzero offset width, so the margin is circleSpaceWidth minus
        // 12 dp; for example, circleSpaceWidth 100 gives 100 - dpToPx(12).
        control?.setInputViewRightMargin(((control?.inputPanelExternalOffsetWidth!! / 2.0f) / (control?.inputPanelExternalOffsetWidth!! / 2.0f) * (control?.circleSpaceWidth!!)) - DisplayUtils.dpToPx(12.0f))
        control?.logger?.info("-------动画------1-4贝赛尔曲线动画 开始 ${control?.circleSpaceWidth}")
    }
}
