/*
 * When its animation ends, this listener tells the shared control that the one-to-multi animation
 * has stopped, but only when it was built with isStart true. Instances built with false do nothing
 * on end.
 */
package com.pelrilia.leopard.chat.input.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class InputPanelColorPictureListener(private var isStart: Boolean, private var control: InputPanelAnimationControl): AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if(isStart){
            // 回调，notify1多动画停止
            control.notify1ToMultiAnimationStop()
        }
    }
}
