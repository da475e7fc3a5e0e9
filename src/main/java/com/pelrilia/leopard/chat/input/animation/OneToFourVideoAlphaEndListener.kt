/*
 * When the one-to-four video fade ends, this listener only logs through the control's logger. That
 * log line is its sole side effect.
 */
package com.pelrilia.leopard.chat.input.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class OneToFourVideoAlphaEndListener(private val control: InputPanelAnimationControl) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        control.logger.info("-------动画------结束1-4视频消失动画")

    }
}
