/*
 * Re-enables the input panel bar when the move animation ends, then starts the control's bezier
 * view alpha-show animator, so the fade follows the move instead of overlapping it.
 */
package com.pelrilia.leopard.chat.input.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class InputPaneMoveAnimatorEndListener(private val control: InputPanelAnimationControl) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // A null bar is skipped by the safe call, and the fade below still starts.
        control.etInputPanelBar?.isEnabled = true

        control.bezierViewAlphaShowAnimator().start()
    }
}
