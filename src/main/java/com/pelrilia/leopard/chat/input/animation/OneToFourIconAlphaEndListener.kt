/*
 * Runs when the icon alpha step of the one-to-four sequence ends. It builds an AnimatorSet from
 * two animators and starts it: the take-picture color animator, which goes from the COLOR_WHITE5
 * token to white, and the text alpha animator passed in at construction.
 */
package com.pelrilia.leopard.chat.input.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Color
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.token.ColorToken

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class OneToFourIconAlphaEndListener(private val control: InputPanelAnimationControl, private val textAlphaAnimator: ValueAnimator) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        control.logger.info("-------动画------1-4 5个按钮 移动边距+ 渐变动画")

        val set = AnimatorSet()
        // rlTakePicture is asserted non-null, so this throws if the view is absent.
        val colorPictureAnimator = control.colorPicture(control.rlTakePicture!!, ColorToken.COLOR_WHITE5.color, Color.WHITE, true)
        // playTogether starts both animators at once, so the text fades while the color changes.
        set.playTogether(colorPictureAnimator, textAlphaAnimator)
        set.start()
    }

}
