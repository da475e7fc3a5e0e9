/*
 * Ends the alpha-dismiss step: it restores the mic and video icons to normal scale, hides the
 * video icon and clears two backgrounds, then starts the bezier view's four-to-one alpha animation
 * at a point measured from the tv_video text view.
 */
package com.pelrilia.leopard.chat.input.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.utils.DisplayUtils

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class IvAlphaDismissEndListener(private val control: InputPanelAnimationControl) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Scale returns to 1 so that a later run starts from normal size.
        control.ivMic?.scaleX = 1f
        control.ivMic?.scaleY = 1f
        control.ivVideoTan?.scaleX = 1f
        control.ivVideoTan?.scaleY = 1f
        //恢复默认状态
        control.ivVideoTan?.visibility = View.INVISIBLE
        control.rlTakePicture?.background = null
        control.rlMic?.background = null

        val textView = control.block.view?.findViewById<TextView>(R.id.tv_video)
        val location = IntArray(2)
        textView?.getLocationInWindow(location)
        control.logger.info("-------动画------开始4-1 缩放形变变化")
        control.logger.info("textView textView.height:${textView?.height}")
        // The y value is the text view's top in the window minus its height plus 4 dp. For
        // example, top 800, height 40 and 4 dp = 12 px give 772. textView is asserted non-null
        // here, so a missing view throws.
        control.bezierView?.startFourToOneAlphaAnimation(control.inputPanelEndWidth.toFloat(), (location[1] - textView!!.height + DisplayUtils.dpToPx(4f)).toFloat())
    }
}
