/*
 * Receives the bezier curve view's completion callbacks. After the one-to-multi curve, it starts
 * the control's four-button alpha step with circleSpaceWidth. After the multi-to-one curve, it
 * notifies the control and schedules the icon fade-in.
 */
package com.pelrilia.leopard.chat.input.animation

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.utils.UiHandler

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class OneToFourMoveAndAlphaCompleteListener(private val control: InputPanelAnimationControl) : BezierCurveView.OnAnimationCompleteListener {
    override fun onAnimation1toMultiComplete() {
        control.logger.info("-------动画------1-3贝赛尔曲线动画结束 ${control.circleSpaceWidth}")
        //从一个按钮到4个按钮
        control.oneToFourAlphaAnimation4(control.circleSpaceWidth)
    }

    override fun onAnimationMultito1Complete() {
        // The fade-in is posted 150 ms later, so it runs after the stop notification below, which
        // executes at once.
        UiHandler.postDelayed(Runnable {
            control.fourToOneInputPanelIconShowAlpha()
        }, 150)


        control.notifyMultiTo1BezierCurveAnimationStop()
        control.logger.info("-------动画------3-1贝赛尔曲线动画结束")
    }
}
