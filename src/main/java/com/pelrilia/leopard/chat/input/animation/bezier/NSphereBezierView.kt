package com.pelrilia.leopard.chat.input.animation.bezier

import android.graphics.RectF

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * A view drawing N circles that merge into and split out of one bezier shape; the animation
 * controllers drive it by progress through the parameter objects below.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface NSphereBezierView {

    enum class Phase {
        IDLE, MERGING_PEANUT, MERGING_RECT, MERGING_CIRCLE,
        SPLITTING_PEANUT, SPLITTING_BREAKING, SPLITTING_ROUNDED, SPLITTING_CIRCLES
    }

    /** Null centres keep the view's previous values. */
    class NSphereBezierMergeParams(
        val depression: Float,
        val middleWidth: Float,
        val leftCenterX: Float? = null,
        val rightCenterX: Float? = null,
        val centerX: Float? = null,
        val circle1CenterX: Float? = null
    )

    class NSphereBezierSplitParams(
        val shapeWidth: Float,
        val depressionLeft: Float,
        val depressionRight: Float,
        val breakProgress: Float = 0f,
        val sharpToRoundProgress: Float = 0f
    )

    /** A null pillRect turns the stretch off. */
    class CloseStretchParams(
        val progress: Float,
        val pillRect: RectF?,
        val circle1Cx: Float? = null,
        val circle1Cy: Float? = null,
        val circle1R: Float? = null,
        val circle2Cx: Float? = null,
        val circle2Cy: Float? = null,
        val circle2R: Float? = null
    )

    val bezierCircleRadiusPx: Float

    val bezierDiameterPx: Float

    /** Left, middle and right centre X of the separated circles, or null before they are laid out. */
    fun getSeparatedCentersX(): Triple<Float, Float, Float>?

    fun setMergeParams(params: NSphereBezierMergeParams)

    fun setOnPhaseChangeListener(listener: (Phase, Phase) -> Unit)

    fun setSplitParams(params: NSphereBezierSplitParams)

    fun setSeparatedExtraOffset(offsetPx: Float)

    fun setCloseStretchParams(params: CloseStretchParams)

    fun clearCloseStretch()
}
