/*
 * Animator listener whose end callback only calls the AnimatorListenerAdapter base, so attaching
 * it changes nothing when the animation finishes.
 */
package com.pelrilia.leopard.chat.input.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class InputPanelColorCallbackPictureListener: AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
    }
}
