/*
 * Marks the end of the one-to-four text fade by making the video icon clickable and logging the
 * step.
 */
package com.pelrilia.leopard.chat.input.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class OneToFourTextAlphaEndListener(private val control: InputPanelAnimationControl) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Clickability is set only once the fade has finished; a null icon is skipped.
        control.ivVideoTan?.isClickable = true
        control.logger.info("-------动画------1-4 5个按钮文字 渐变动画")
    }

}
