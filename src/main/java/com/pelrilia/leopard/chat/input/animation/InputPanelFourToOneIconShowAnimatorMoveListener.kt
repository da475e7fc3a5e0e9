/*
 * When the four-to-one icon move ends, this listener shows the input view area and starts the hint
 * fade animator passed in. It then hides the inputPaneltan content panel and reports the
 * multi-to-one stop to the control.
 */
package com.pelrilia.leopard.chat.input.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class InputPanelFourToOneIconShowAnimatorMoveListener(private var control: InputPanelAnimationControl, var alphaHintAnimator: ValueAnimator): AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // 显示InputViewArea
        control?.inputViewArea?.visibility = View.VISIBLE
        // Starting the hint fade here chains it after the move, so the two never run at once.
        alphaHintAnimator.start()
        // 内容区域隐藏
        control?.inputPaneltan?.alpha = 0f
        control?.inputPaneltan?.visibility = View.INVISIBLE

        control.notifyMultiTo1AnimationStop()
    }
}
