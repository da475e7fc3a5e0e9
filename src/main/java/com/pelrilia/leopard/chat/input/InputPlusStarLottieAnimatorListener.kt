/*
 * Restores the input plus button when the star Lottie animation ends, but only while the panel
 * still marks that animation as playing.
 */
package com.pelrilia.leopard.chat.input

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class InputPlusStarLottieAnimatorListener(private val inputPanel: InputPanelComponent) :
    AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        // Android also calls onAnimationEnd after a cancel. The flag check makes an end that
        // arrives after playing was cleared do nothing.
        if (!inputPanel.inputPlusStarLottiePlaying) return
        inputPanel.restoreInputPlusAfterStarLottie()
    }

}
