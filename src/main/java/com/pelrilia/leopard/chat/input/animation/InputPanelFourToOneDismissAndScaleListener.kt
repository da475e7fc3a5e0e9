/*
 * Writes one message to the shared control's logger when its animation ends, and changes no view
 * state.
 */
package com.pelrilia.leopard.chat.input.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class InputPanelFourToOneDismissAndScaleListener(private var control: InputPanelAnimationControl): AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // The ?. chain skips logging without error when the control or its logger is null.
        control?.logger?.info("-------动画------开始4-1 缩放形变变化")
    }
}
