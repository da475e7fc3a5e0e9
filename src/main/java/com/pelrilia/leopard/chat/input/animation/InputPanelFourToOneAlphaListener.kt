/*
 * At the end of a four-to-one fade, this listener hides the control's inputViewTanAllView and then
 * reports the multi-to-one stop through the shared control.
 */
package com.pelrilia.leopard.chat.input.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class InputPanelFourToOneAlphaListener(private var control: InputPanelAnimationControl): AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // INVISIBLE keeps the view's layout space, so nearby views don't shift when it disappears.
        control?.inputViewTanAllView?.visibility = View.INVISIBLE
        // 回调，notify多动画停止
        control.notifyMultiTo1AnimationStop()
    }
}
