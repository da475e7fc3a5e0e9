/*
 * When the four-to-one Bezier fade-out ends, this listener shows the input view again, reports the
 * multi-to-one stop to the control and logs the end.
 */
package com.pelrilia.leopard.chat.input.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class InputPanelFourToOneBezierViewDismissAlphaListener(private var control: InputPanelAnimationControl): AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // This undoes the INVISIBLE state that InputPanelBezierViewAlphaShowListener puts on the
        // same input view.
        control?.inputView?.visibility = View.VISIBLE
        // 回调，notify多动画停止
        control.notifyMultiTo1AnimationStop()
        control?.logger?.info("-------动画------4-1输入框动画结束")
    }
}
