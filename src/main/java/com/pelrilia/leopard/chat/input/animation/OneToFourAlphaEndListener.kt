/*
 * When the one-to-four alpha animation ends, gives the video icon an oval background, hides the
 * whole input view while it keeps its layout space, and tells the control that the one-to-multi
 * animation has stopped.
 */
package com.pelrilia.leopard.chat.input.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class OneToFourAlphaEndListener(private val control: InputPanelAnimationControl) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        control.ivVideoTan?.setBackgroundResource(R.drawable.bg_shape_input_panel_oval)
        control.inputViewAllView?.visibility = View.INVISIBLE
        // The notification comes after the views are set, so listeners see the final state.
        control.notify1ToMultiAnimationStop()
    }
}
