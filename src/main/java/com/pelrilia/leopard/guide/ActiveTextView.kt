/*
 * Swaps a label's text with an animated horizontal fade. onStart shows the current content and
 * runs a 200 ms hide animator. After 400 ms on the main-thread handler it runs a 500 ms show
 * animator with the next content. Every frame of both animators goes through doAnimation, which
 * sets scale and offset and builds a LinearGradient on the paint so the text turns transparent
 * past gradientPosition. onStart sets SLIDING_RATIO and DEFAULT_SCALEX before the animators read
 * them. onStop cancels both animators and the pending show, and showDefault clears the shader and
 * draws plain content.
 */
package com.pelrilia.leopard.guide

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.annotation.ColorInt
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken

/**
 * @description: 主动导览，文字按钮
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class ActiveTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs),
    AnimationPipeline {
    /**
     * Starting horizontal scale of the show animation; onStart picks 0.9 for next text longer than
     * 7 characters, else 0.8.
     */
    private var DEFAULT_SCALEX = 0.8f
    private var SLIDING_RATIO = 0.25f // 左右区域渐变比例,25%---- 50%---- 25%
    /**
     * Fraction of the width where the text becomes transparent; 1.0 leaves the whole line visible.
     */
    private var gradientPosition = 1.0f // 当前渐变位置

    private var textHide = "Hello World"
    private var textShow = "认识一下"

    private var animatorHide: ValueAnimator? = null
    private var animatorShow: ValueAnimator? = null

    var startColor: Int = Color.WHITE

    var mTextColor: Int = Color.WHITE

    var endColor: Int = Color.TRANSPARENT

    /**
     * Each color array must have as many entries as the stops doAnimation passes with it: four for
     * the middle case, three for the side cases.
     */
    var COLOR_NORMAL = intArrayOf(Color.WHITE, Color.WHITE, Color.TRANSPARENT, Color.TRANSPARENT)
    var COLOR_LEFT_AREA = intArrayOf(Color.WHITE, Color.TRANSPARENT, Color.TRANSPARENT)
    var COLOR_RIGHT_AREA = intArrayOf(Color.WHITE, Color.WHITE, endColor)

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("ActiveTextView")

    /**
     * Replaces the white defaults with the resource text color; endColor is still TRANSPARENT at
     * this point.
     */
    init {
        // 初始
        setTextColor(resources.getColor(R.color.color_hello_text_color))
        mTextColor = resources.getColor(R.color.color_hello_text_color)
        startColor = mTextColor
        COLOR_NORMAL = intArrayOf(mTextColor, mTextColor, Color.TRANSPARENT, Color.TRANSPARENT)
        COLOR_RIGHT_AREA = intArrayOf(mTextColor, mTextColor, endColor)
        COLOR_LEFT_AREA = intArrayOf(mTextColor, Color.TRANSPARENT, Color.TRANSPARENT)
    }

    // 执行动画
    private fun doAnimation(isExpend: Boolean, animationValue: Float) {
        // A left pivot makes the scale grow from the left edge.
        pivotX = 0f
        if (isExpend) {
            // With DEFAULT_SCALEX 0.8 and value 0.5, scaleX is 0.9 and translationX is -20,
            // reaching 1.0 and 0 at the end.
            scaleX = DEFAULT_SCALEX + (1 - DEFAULT_SCALEX) * animationValue
            translationX = 40f * animationValue - 40f
        } else {
            scaleX = 1.0f
            translationX = 0f
        }
        // Show sweeps the cutoff from 0 to 1, revealing text; hide sweeps it from 1 to 0.
        if (isExpend) {
            gradientPosition = animationValue
        } else {
            gradientPosition = 1 - animationValue
        }

        // 当前的渐变色位置
        val currentPosition = animationValue

        // 中间区域
        if (currentPosition >= SLIDING_RATIO && currentPosition <= (1 - SLIDING_RATIO)) {
            val shader = LinearGradient(
                0f, 0f,
                measuredWidth.toFloat(), 0f,
                COLOR_NORMAL,
                floatArrayOf(0f, gradientPosition - currentPosition, gradientPosition, 1f),
                Shader.TileMode.CLAMP
            )
            paint.shader = shader
            invalidate()
            return
        }

        // 左边区域 / 右边区域
        val isLeft: Boolean
        // Outside the middle band, a cutoff at or below the ratio is the left case, with a faded
        // start color. Otherwise it is the right case, with a fading end color.
        if (gradientPosition <= SLIDING_RATIO) {
            isLeft = true
            logger.info("ActiveTextView 左边区域")
            // Ratio 0.25 and gradientPosition 0.1 give percent 0.15, so alpha = (255*0.85).toInt()
            // = 216.
            startColor = getGradientColorAtPosition(SLIDING_RATIO - gradientPosition)
            endColor = 0
            COLOR_LEFT_AREA[0] = startColor
        } else {
            isLeft = false
            logger.info("ActiveTextView 右边区域")
            startColor = mTextColor
            // This reduces to (1-g)/ratio. With g 0.9 and ratio 0.25 that is 0.4, so the end color
            // is the text color blended 40% toward 0.
            endColor = getColorAtPosition(
                ((1 - gradientPosition) * width.toFloat()),
                (width.toFloat() * SLIDING_RATIO)
            )
            // Arrays are changed in place, so each frame overwrites the previous frame's color.
            COLOR_RIGHT_AREA[2] = endColor
        }

        val shader = LinearGradient(
            0f, 0f,
            measuredWidth.toFloat(), 0f,
            if (isLeft) COLOR_LEFT_AREA else COLOR_RIGHT_AREA,
            floatArrayOf(0f, gradientPosition, 1.0f),
            Shader.TileMode.CLAMP
        )
        paint.shader = shader
        invalidate()
    }

    // 在右边区域获取颜色的方法
    @ColorInt
    private fun getColorAtPosition(x: Float, length: Float): Int {
        val ratio = x / length
        return interpolateColor(mTextColor, 0, ratio)
    }

    // 在左边区域获取颜色的方法
    @ColorInt
    private fun getGradientColorAtPosition(percent: Float): Int {
        val color = ColorToken.COLOR_GRADIENT_COLOR.getColor()
        // 计算透明度
        val alpha = (255 * (1 - percent)).toInt()
        // 构造颜色，并应用透明度
        val colorWithAlpha =
            (alpha and 0xFF shl 24) or color
        return colorWithAlpha
    }

    @ColorInt
    private fun interpolateColor(startColor: Int, endColor: Int, ratio: Float): Int {
        // Blends each channel linearly: ratio 0 returns startColor and ratio 1 returns endColor.
        val inverseRatio = 1.0f - ratio
        val r = ((Color.red(startColor) * inverseRatio) + (Color.red(endColor) * ratio)).toInt()
        val g = ((Color.green(startColor) * inverseRatio) + (Color.green(endColor) * ratio)).toInt()
        val b = ((Color.blue(startColor) * inverseRatio) + (Color.blue(endColor) * ratio)).toInt()
        val alpha = ((Color.alpha(startColor) * inverseRatio) + (Color.alpha(endColor) * ratio)).toInt()
        return Color.argb(alpha, r, g, b)
    }

    /**
     * Starts with the old text visible and drives doAnimation with isExpend false.
     */
    private fun startAnimationHide(activeTaskInfo: ActiveTaskInfo) {
        text = textHide
        invalidate()
        val animator = ValueAnimator.ofFloat(0f, 1.0f)
        animator.duration = 200L
        animator.repeatCount = 0
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            // hide
            doAnimation(false, value)
        }
        // Kept so onStop can cancel it.
        animatorHide = animator
        animator.start()
    }

    private fun startAnimationShow(activeTaskInfo: ActiveTaskInfo) {
        text = textShow
        invalidate()
        val animator = ValueAnimator.ofFloat(0f, 1.0f)
        animator.duration = 500L
        animator.repeatCount = 0
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            doAnimation(true, value)
        }
        // Kept so onStop can cancel it.
        animatorShow = animator
        animator.start()
    }

    /**
     * Scan progress does not change this view.
     */
    override fun onScan(activeTaskInfo: ActiveTaskInfo, animationValue: Float, animationWidth: Int) {}

    /**
     * Resets scale and cutoff only; translationX and the paint shader keep their last values.
     */
    override fun onFinish(activeTaskInfo: ActiveTaskInfo) {
        scaleX = 1.0f
        gradientPosition = 1.0f
        invalidate()
    }

    override fun onStart(activeTaskInfo: ActiveTaskInfo, animationWidth: Int, isComplete: Boolean) {
        // 小屏幕，调整左右渐变比例
        if (animationWidth < (372f)) {
            logger.info("< ActivePointView.MAX_WIDTH * 2")
            // A ratio of 0.5 leaves the middle band only at value exactly 0.5.
            SLIDING_RATIO = 0.5f
        } else {
            logger.info("> ActivePointView.MAX_WIDTH * 2")
            SLIDING_RATIO = 0.25f // 左右区域渐变比例,25%---- 50%---- 25%
        }
        textHide = activeTaskInfo.content
        textShow = activeTaskInfo.nextContent
        logger.info("onStart textShow=$textShow, length=${textShow.length}")
        // "认识一下" has length 4, so it keeps 0.8.
        DEFAULT_SCALEX = if(textShow.length > 7) 0.9f else 0.8f
        // Clearing the shader draws the old text solid before hiding begins.
        paint.shader = null
        text = textHide
        invalidate()
        startAnimationHide(activeTaskInfo)
        // Show begins 400 ms after hide starts, which is 200 ms after the 200 ms hide ends.
        handler.postDelayed({
            startAnimationShow(activeTaskInfo)
        }, 400L)
    }

    override fun onStop(activeTaskInfo: ActiveTaskInfo?) {
        try {
            animatorHide?.cancel()
            animatorShow?.cancel()
            // A null token removes the pending show post as well.
            handler.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
            logger.error("onStop error", e)
        }
    }

    private val handler = Handler(Looper.getMainLooper())

    override fun showDefault(activeTaskInfo: ActiveTaskInfo) {
        paint.shader = null
        scaleX = 1.0f
        translationX = 0f
        text = activeTaskInfo.content
        invalidate()
        // Posting waits for layout so height is known, centering the pivot vertically.
        post {
            pivotX = 0f
            pivotY = height.toFloat() / 2
        }
    }
}
