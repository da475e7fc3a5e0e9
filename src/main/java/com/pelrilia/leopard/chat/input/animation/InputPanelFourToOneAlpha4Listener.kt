/*
 * Animator listener whose only end-of-animation action is printing a fixed message to standard
 * output. It touches no view or control state.
 */
package com.pelrilia.leopard.chat.input.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class InputPanelFourToOneAlpha4Listener: AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        println("动画结束！")
    }
}
