/*
 * Writes a message to the shared control's logger once its animation ends, and changes no view or
 * control state.
 */
package com.pelrilia.leopard.chat.input.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class InputPanelFourToOneVideoAlphaListener(private var control: InputPanelAnimationControl): AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Nothing is logged when the control's logger is null, because the call goes through ?.
        control?.logger?.info("-------动画------4-1视频消失动画结束")
    }
}
