package com.pelrilia.leopard.chat.input.animation.bezier

import android.animation.ValueAnimator
import android.view.View
import android.widget.RelativeLayout

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.input.animation.base.BaseSphereBezierView

/**
 * Opens and closes the input panel's sphere animation for one mode; ModeDispatchAnimationController
 * hands each call to the controller registered for the mode.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface NSphereAnimationController {

    enum class Mode { NEW_MODE, TRANSLATE, OPEN_EYES }

    /** Listener type handed to setPhaseListener. */
    interface PhaseListener

    fun calculateWidth(circleNumber: Int): Float

    fun setViewRightMargin(view: View, margin: Int)

    fun setBezierViewBottomMargin(bezierView: BaseSphereBezierView, margin: Int)

    fun colorPicture(view: RelativeLayout, fromColor: Int, toColor: Int, durationTime: Long, isStart: Boolean, onComplete: (() -> Unit)?): ValueAnimator

    fun startOpen(mode: Mode, onComplete: (() -> Unit)?)

    fun startClose(mode: Mode, enableSplitClose: Boolean, onComplete: (() -> Unit)?)

    fun init()

    fun destroy()

    fun reset()

    fun setAppearLayout(mode: Mode, layoutProvider: () -> View)

    fun setDisappearLayout(mode: Mode, layoutProvider: () -> View)

    fun setPhaseListener(listener: PhaseListener)
}
