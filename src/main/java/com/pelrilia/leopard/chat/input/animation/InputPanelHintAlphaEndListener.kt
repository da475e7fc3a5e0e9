/*
 * Hides the input view area once the hint alpha animation ends.
 */
package com.pelrilia.leopard.chat.input.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class InputPanelHintAlphaEndListener(private val control: InputPanelAnimationControl) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // GONE removes the area from layout as well as from sight; a null area is skipped.
        control.inputViewArea?.visibility = View.GONE
    }
}
