/*
 * Sets the input view's solid fill color once an animation ends, choosing the color from the
 * isStart flag fixed at construction.
 */
package com.pelrilia.leopard.chat.input.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.token.ColorToken

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class InputPanelEditTextColorListener(private var isStart: Boolean, private var control: InputPanelAnimationControl): AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // With isStart true the view ends on COLOR_WHITE5, and with false it returns to
        // COLOR_BG_DIALOG, so one class serves both directions of the color change.
        if(isStart){
            control?.inputView?.setSolidColor(ColorToken.COLOR_WHITE5.color)
        } else {
            control?.inputView?.setSolidColor(ColorToken.COLOR_BG_DIALOG.color)
        }
    }
}
