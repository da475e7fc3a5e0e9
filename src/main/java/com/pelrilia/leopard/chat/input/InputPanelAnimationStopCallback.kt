package com.pelrilia.leopard.chat.input

import com.pelrilia.leopard.chat.input.listener.InputPanelAnimationListener

/** The panel's animation-stop listener; the first commit gives the stops no work beyond the log. */
class InputPanelAnimationStopCallback(private val panel: InputPanelComponent) : InputPanelAnimationListener {
    override fun onBezierCurveAnimationStop() = panel.logger.info("onBezierCurveAnimationStop")

    override fun on1to4AnimationStop() = panel.logger.info("on1to4AnimationStop")

    override fun on4to1AnimationStop() = panel.logger.info("on4to1AnimationStop")
}
