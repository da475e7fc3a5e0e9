/*
 * Animates a small gradient-filled rounded bar that sweeps across the view in four chained stages,
 * with the view sized to fit text taken from an ActiveTaskInfo. onStart copies the texts and
 * colors, sets the layout width from the first text and starts stage one. Each stage's
 * ValueAnimator writes callFraction, callValue and callValueType, invalidates, and on its last
 * frame starts the next stage. onDraw hands those fields to drawRect, which places the bar and
 * builds its gradient through getCurrentColor. Stages one and two move the bar right to left;
 * stage three resizes the view to the second text before stages three and four move it left to
 * right.
 */
package com.pelrilia.leopard.guide

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class ActivePointView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr), AnimationPipeline {
    private var logger = ServiceLoader.findGlobalService(Logger::class).tag("ActivePointView")
    //圆角值
    private var circleRadius = dp2px(9)

    private var startColor: Int = Color.parseColor("#ff41B5FD")
    private var endColor: Int = Color.parseColor("#ff83E897")

    /**
     * Shared between the animator listeners and drawRect: progress 0..1, animated length in
     * doubled dp, and the stage number matching TYPE_ANIMATION1..4; while the type is 0, drawRect
     * matches no branch and draws a zero-width rect.
     */
    private var callFraction: Float = 0.0f
    private var callValue: Float = 0.0f
    private var callValueType:Int = 0

    private var textHide = "Hello World"
    private var textShow = "认识一下"

    //动画
    private var currentAnimator: ValueAnimator? = null

    /**
     * Travel distance in px, the laid-out width minus the 18dp point; onStart sets it and
     * measureShow recomputes it, so stages three and four use the second text's width.
     */
    private var pointAnimationWidth = 0

    /**
     * The width constants are twice the drawn dp length, because drawRect halves callValue: 36f
     * draws 18dp (POINT_WIDTH), 186f draws 93dp and 136f draws 68dp.
     */
    companion object {
        //绿点宽度
        const val POINT_WIDTH = 18
        //文字-绿点 Gap
        const val TEXT_POINT_MARGIN = 8

        //收起
        const val MIN_WIDTH = 36f
        //展开1
        const val MAX_WIDTH = 186f
        //展开2
        const val MAX_WIDTH_2 = 136f

        //类型：第一段动画
        const val TYPE_ANIMATION1 = 1
        //类型：第二段动画
        const val TYPE_ANIMATION2 = 2
        //类型：第三段动画
        const val TYPE_ANIMATION3 = 3
        //类型：第四段动画
        const val TYPE_ANIMATION4 = 4
    }

    /**
     * Uses the system display density; for example, 9dp at density 3 gives 27f.
     */
    private fun dp2px(dp: Int): Float {
        val scale = Resources.getSystem().displayMetrics.density
        return dp.toFloat() * scale
    }
    private fun dp2px(dp: Float): Float {
        val scale = Resources.getSystem().displayMetrics.density
        return dp * scale
    }

    private fun drawRect(canvas: Canvas) {
        val rect = RectF()
        var beginLeft = 0f
        var beginRight = 0f
        when(callValueType){
            TYPE_ANIMATION1->{
                val startWidth = width
                // The right edge starts at the view's right side and moves left by up to a quarter
                // of pointAnimationWidth; with 300px it ends 75px in, which is where stage two's
                // offset begins.
                val dis = (callFraction * 0.1f * pointAnimationWidth * 2.5f)
                beginRight = startWidth-dis
                beginLeft = beginRight - dp2px(callValue/2f)
            }
            TYPE_ANIMATION2->{
                val startWidth = width
                // The offset runs from 0.25 to 1.0 of pointAnimationWidth, so when the width
                // equals showWidth the right edge ends 18dp from the left, and the 36f length puts
                // the left edge at 0.
                val dis = ((callFraction * 0.3f + 0.1f) * pointAnimationWidth * 2.5f)
                beginRight = startWidth- dis
                beginLeft = beginRight - dp2px(callValue/2f)
            }
            TYPE_ANIMATION3->{
                // The left edge moves from 0 to a third of pointAnimationWidth, because 0.1 × 10/3
                // = 1/3.
                val dis = (callFraction * 0.1f * pointAnimationWidth * 10f / 3f)
                beginLeft = dis
                beginRight = dis + dp2px(callValue/2f)
            }
            TYPE_ANIMATION4->{
                // Continues from one third to the full pointAnimationWidth, so the 18dp bar
                // finishes flush with the right edge.
                val dis = ((callFraction * 0.2f + 0.1f) * pointAnimationWidth * 10f / 3f)
                beginLeft = dis
                beginRight = dis + dp2px(callValue/2f)
            }
        }

        // The bar spans circleRadius on each side of the vertical center, 18dp in total, which
        // matches its resting length.
        rect.set(beginLeft, this.height / 2 + circleRadius, beginRight, this.height / 2 - circleRadius)

        //绘制圆角矩形
        val r = circleRadius
        // The endpoint colors are sampled at the bar's edges as fractions of the view width, so
        // the moving bar shows its slice of one gradient spread across the whole view.
        val gradient =
            LinearGradient(
                rect.left,
                rect.top,
                rect.right,
                rect.bottom,
                getCurrentColor(rect.left / width),
                getCurrentColor(rect.right / width),// 在动画中更新颜色
                Shader.TileMode.CLAMP
            )
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = gradient
        paint.style = Paint.Style.FILL
        canvas.drawRoundRect(rect, r, r, paint)
    }

    // 根据位置比例动态计算颜色
    private fun getCurrentColor(position: Float): Int {
        // Stages one and two use a symmetric ramp that goes start, end, start and peaks at the
        // center: position 0.25 gives an even mix of start and end, and 0.75 gives the same mix on
        // the way back. The other stages ramp linearly.
        return when(callValueType){
            TYPE_ANIMATION1,
            TYPE_ANIMATION2 -> {
                if (position <= 0.5f) {
                    interpolateColor(startColor, endColor, position * 2)
                } else {
                    interpolateColor(endColor, startColor, (position - 0.5f) / 0.5f)
                }
            }
            else ->{
                return interpolateColor(startColor, endColor, position)
            }
        }
    }

    // 颜色插值
    private fun interpolateColor(startColor: Int, endColor: Int, ratio: Float): Int {
        // Ratios outside 0..1 are clamped to the end colors, which covers bar edges that lie
        // beyond the view.
        if (ratio <= 0f) {
            return startColor
        }
        if (ratio >= 1f) {
            return endColor
        }

        val inverseRatio = 1 - ratio

        // The mask keeps 8 bits per channel and drops the sign bits that shr carries in from
        // colors with high alpha.
        val aStart = (startColor shr 24) and 0xFF
        val rStart = (startColor shr 16) and 0xFF
        val gStart = (startColor shr 8) and 0xFF
        val bStart = startColor and 0xFF

        val aEnd = (endColor shr 24) and 0xFF
        val rEnd = (endColor shr 16) and 0xFF
        val gEnd = (endColor shr 8) and 0xFF
        val bEnd = endColor and 0xFF

        // Each channel is a linear mix, truncated; a channel going from 0 to 200 at ratio 0.25
        // gives 50.
        val a = (aStart * inverseRatio + aEnd * ratio).toInt()
        val r = (rStart * inverseRatio + rEnd * ratio).toInt()
        val g = (gStart * inverseRatio + gEnd * ratio).toInt()
        val b = (bStart * inverseRatio + bEnd * ratio).toInt()

        return (a shl 24) or (r shl 16) or (g shl 8) or b
    }
    /**
     * Width in px is the text measured at a 24dp size plus 52dp for two points and two margins; at
     * density 2, 200px of text gives 304.
     */
    private fun measureWidth(text: String): Int {
        val paint = Paint()
        paint.textSize = dp2px(24)
        return paint.measureText(text).toInt()+(dp2px(POINT_WIDTH * 2 + TEXT_POINT_MARGIN+8)).toInt()
    }

    /**
     * Uses the same sizing as onStart, but for textShow. requestLayout is needed for the new width
     * to take effect.
     */
    private fun measureShow(){
        val showWidth = measureWidth(textShow)
        val layoutParams = getLayoutParams()
        layoutParams.width = showWidth
        pointAnimationWidth = showWidth - (dp2px(POINT_WIDTH)).toInt()
        requestLayout()
    }

    /**
     * Each stage reassigns currentAnimator so that onStop cancels the one running. The next stage
     * starts only from the update whose fraction is exactly 1.
     */
    private fun startRight2LeftAnimation1() {
        currentAnimator = ValueAnimator.ofFloat(MIN_WIDTH, MAX_WIDTH)
        currentAnimator?.duration = 100
        currentAnimator?.addUpdateListener { animation ->
            callFraction = animation.animatedFraction
            callValueType = 1
            callValue = animation.animatedValue as Float
            invalidate()
            logger.info("ActivePointView Animation1 value: $callValue")
            if (animation.animatedFraction == 1f){
                startRight2LeftAnimation2()
            }
        }
        currentAnimator?.start()
    }

    private fun startRight2LeftAnimation2() {
        currentAnimator = ValueAnimator.ofFloat(MAX_WIDTH, MIN_WIDTH)
        currentAnimator?.duration = 300
        currentAnimator?.setInterpolator(DecelerateInterpolator())
        currentAnimator?.addUpdateListener { animation ->
            callFraction = animation.animatedFraction
            callValueType = 2
            callValue = animation.animatedValue as Float
            invalidate()
            logger.info("ActivePointView Animation2 value: $callValue")
            if (animation.animatedFraction == 1f){
                startRight2LeftAnimation3()
            }
        }
        currentAnimator?.start()
    }

    /**
     * Resizes to the second text before animating, so this stage and the next measure against that
     * width.
     */
    private fun startRight2LeftAnimation3() {
        measureShow()
        currentAnimator = ValueAnimator.ofFloat(MIN_WIDTH, MAX_WIDTH_2)
        currentAnimator?.duration = 100
        currentAnimator?.addUpdateListener { animation ->
            callFraction = animation.animatedFraction
            callValueType = 3
            callValue = animation.animatedValue as Float
            invalidate()
            logger.info("ActivePointView Animation3 value: $callValue")
            if (animation.animatedFraction == 1f){
                startRight2LeftAnimation4()
            }
        }
        currentAnimator?.start()
    }

    /**
     * Final stage; nothing follows it, so the bar rests at the right edge.
     */
    private fun startRight2LeftAnimation4() {
        currentAnimator = ValueAnimator.ofFloat(MAX_WIDTH_2, MIN_WIDTH)
        currentAnimator?.duration = 200
        currentAnimator?.setInterpolator(DecelerateInterpolator())
        currentAnimator?.addUpdateListener { animation ->
            callFraction = animation.animatedFraction
            callValueType = 4
            callValue = animation.animatedValue as Float
            invalidate()
            logger.info("ActivePointView Animation4 value: $callValue")
        }
        currentAnimator?.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawRect(canvas)
    }

    /**
     * Only shows the view and redraws it with the current state.
     */
    override fun onScan(activeTaskInfo: ActiveTaskInfo, animationValue: Float, animationWidth: Int) {
        visibility = View.VISIBLE
        invalidate()
    }

    override fun onStart(
        activeTaskInfo: ActiveTaskInfo,
        animationWidth: Int,
        isComplete: Boolean
    ) {
        // These must be set before measuring and starting, because stage one draws with these
        // colors and this width.
        textHide = activeTaskInfo.content
        textShow = activeTaskInfo.nextContent
        startColor = activeTaskInfo.startColor
        endColor = activeTaskInfo.endColor

        val showWidth = measureWidth(textHide)
        val layoutParams = getLayoutParams()
        layoutParams.width = showWidth
        pointAnimationWidth = showWidth - (dp2px(POINT_WIDTH)).toInt()
        requestLayout()

        logger.info("ActivePointView onStart: $animationWidth")
        startRight2LeftAnimation1()
    }

    /**
     * A cancelled animator never reports fraction 1, so the chain stops. Any exception is logged
     * instead of propagated.
     */
    override fun onStop(activeTaskInfo: ActiveTaskInfo?) {
        try {
            currentAnimator?.cancel()
        }catch (ex:Exception){
            logger.error("onStop error",ex)
        }
    }

    override fun onFinish(activeTaskInfo: ActiveTaskInfo) {
    }

    /**
     * INVISIBLE keeps the view's layout space while hiding it.
     */
    override fun showDefault(activeTaskInfo: ActiveTaskInfo) {
        visibility = View.INVISIBLE
        invalidate()
    }

}
