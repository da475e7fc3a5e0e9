/*
 * Draws an input-panel shape made of two end circles joined by cubic Bézier edges, and animates it
 * between one capsule and separate circles. The start*Animation methods set shared geometry fields
 * (radis, inputWidth, circleSpaceWidth, movePointX, movePointY and the two panel widths). They
 * then run ValueAnimators whose update listeners come from the animation2 package and are built
 * with this view. The companion handlers hold per-frame logic that writes those fields, rebuilds
 * the one path through updatePath or updateCirclePath, and calls invalidate; onDraw only fills
 * that path. Until startOneToFourAnimation has run, radis and circleSpaceWidth are 0, so the
 * collapse animators would run over empty ranges.
 */
package com.pelrilia.leopard.chat.input.animation

import com.pelrilia.leopard.animation2.BezierCurveAmplitudeUpdater
import com.pelrilia.leopard.animation2.BezierCurveFlagUpdateListener
import com.pelrilia.leopard.animation2.BezierCurveFrameUpdater
import com.pelrilia.leopard.animation2.BezierCurvePhaseUpdater
import com.pelrilia.leopard.animation2.BezierCurveProgressUpdater
import com.pelrilia.leopard.animation2.BezierCurveSpeedUpdater
import com.pelrilia.leopard.animation2.BezierCurveTimeUpdater
import com.pelrilia.leopard.animation2.BezierCurveUpdateListener
import com.pelrilia.leopard.animation2.BezierCurveWaveUpdater
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.DisplayUtils

import kotlin.jvm.internal.Ref

@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class BezierCurveView(context: Context, attrs: AttributeSet) :
    View(context, attrs) {

    /**
     * Holds the side length of the end-circle rectangles; startOneToFourAnimation and every
     * updatePath call set it to dpToPx(52), and the collapse ranges in startFourToOneAnimation are
     * derived from it.
     */
    private var radis = 0

    /**
     * Vertical dip of the top edge's midpoint below y = 0, mirrored upward for the bottom edge; at
     * radis / 2 the two edges meet and the waist closes.
     */
    private var movePointY = -6.0f
    /**
     * Horizontal shift applied to the inner control points of each edge, pulling them toward (or,
     * when negative, away from) the midpoint.
     */
    private var movePointX = 0.0f
    /**
     * Written by the two alpha handlers as the truncated animated value; startAlphaAnimation and
     * startOneToFourAnimation zero it first.
     */
    private var movePointX2 = 0.0f
    /**
     * Horizontal distance between the left and right circle rectangles, which also sets how far
     * apart the curve endpoints are.
     */
    private var inputWidth = 0.0f
    public var inputPanelEndWidth = 0.0f
    /**
     * Gap between neighbouring circles, taken from startOneToFourAnimation; updateCirclePath and
     * both alpha animators derive positions and ranges from it.
     */
    private var circleSpaceWidth = 0.0f
    public var inputPanelStartWidth = 0.0f

    private var heightRatio = 0.0f
    private var offsetWidth = 0.0f
    private var offsetHeight = 0.0f
    /**
     * Single shared path; every builder resets it before adding contours, so only the latest shape
     * is ever drawn.
     */
    private var path: Path

    private var logger = ServiceLoader.findGlobalService(Logger::class).tag("InputPanelAnimationControl_BezierCurveView")

    /**
     * 填充路径所用的画笔
     */
    private var paint: Paint

    private var strokePaint: Paint


    init {
        paint = Paint()
        paint.isAntiAlias = true
        paint.color = ColorToken.COLOR_WHITE5.color
        paint.style = Paint.Style.FILL

        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = ColorToken.COLOR_WHITE5.color
        strokePaint.strokeWidth = 2f

        /**
         * 初始化一条路线
         */
        path = Path()
    }


    /**
     * Only fills whatever the path holds at this moment; the animation callbacks rebuild the path
     * and call invalidate to get here.
     */
    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, paint)
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }


    /**
     * Keeps a single listener; a second call replaces the first.
     */
    fun setOnAnimationCompleteListener(listener: OnAnimationCompleteListener) {
        this.listener = listener
    }

    private var listener: OnAnimationCompleteListener? = null

    /**
     * onAnimation1toMultiComplete fires when the expansion sequence ends;
     * onAnimationMultito1Complete fires synchronously inside startFourToOneAnimation, before its
     * animators start.
     */
    interface OnAnimationCompleteListener {
        fun onAnimation1toMultiComplete()
        fun onAnimationMultito1Complete()
    }


    /**
     * 重置路径，并在动画首个非零帧绘制圆形路径
     */
    fun startAlphaAnimation(inputPanelY: Float?) {
        // Runs for 100 ms from 0 to circleSpaceWidth / 2. isReset is a shared mutable flag, so the
        // update listener can switch to the circle path only once, on the first non-zero frame.
        movePointX2 = 0f
        path.reset()
        val reverseAnimator = ValueAnimator.ofFloat(0F, circleSpaceWidth / 2)
        reverseAnimator.duration = 100L
        reverseAnimator.interpolator = AccelerateDecelerateInterpolator()
        val isReset = Ref.BooleanRef()
        reverseAnimator.addUpdateListener(BezierCurveUpdateListener(this, reverseAnimator, isReset))
        reverseAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
            }
        })
        reverseAnimator.start()
    }

    fun startFourToOneAlphaAnimation(inputPanelEndWidth: Float, offsetHeight: Float) {
        logger.info("-------动画------开始4-1 贝赛尔曲线动画")
        // The 25 ms animator below (50 / 2L) sweeps circleSpaceWidth / 2 back to 0, and its end
        // listener chains straight into the collapse.
        path.reset()

        val animatorY2 = ValueAnimator.ofFloat(circleSpaceWidth / 2, 0F)
        animatorY2.duration = 50 / 2L
        animatorY2.interpolator = AccelerateDecelerateInterpolator()
        val isReset = Ref.BooleanRef()
        animatorY2.addUpdateListener(BezierCurveFlagUpdateListener(this, isReset))
        animatorY2.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                println("结束显示圆 动画！")
                // Passes the argument along, but the collapse animator reads the
                // inputPanelEndWidth and inputPanelStartWidth fields.
                startFourToOneAnimation(inputPanelEndWidth)
            }
        })
        animatorY2.start()
    }

    fun startFourToOneAnimation(inputPanelOriginWidth: Float) {
        logger.info("-------动画------开始3-1 贝赛尔曲线微调动画")

        // With radis = 156 this sweeps 19.5 to 0 over 50 ms, while the amplitude animator sweeps
        // 78 to 19.5 over 100 ms.
        val animatorSpeed = ValueAnimator.ofFloat((radis / 4f) / 2, 0f)
        animatorSpeed.duration = 100 * 1 / 2L
        animatorSpeed.addUpdateListener(BezierCurveSpeedUpdater(this))
        val animatorAmplitude = ValueAnimator.ofFloat((radis).toFloat() / 2, (radis / 4f) / 2)
        animatorAmplitude.duration = 100 * 1 / 1L
        animatorAmplitude.addUpdateListener(BezierCurveAmplitudeUpdater(this))
        // radis / 4 is integer division, so with radis = 156 the start is 39 / 1.5 / 2.0 = 13.0,
        // falling to 0 over 100 ms.
        val animatorInput1 = ValueAnimator.ofFloat((radis / 4 / 1.5 / 2.0f).toFloat(), 0f)
        animatorInput1.duration = 100 * 1 / 1L
        animatorInput1.addUpdateListener(BezierCurveWaveUpdater(this))
        // Shrinks the panel back from the expanded width to the start width over 150 ms.
        val waveLengthAnimator = ValueAnimator.ofFloat(inputPanelEndWidth, inputPanelStartWidth)
        waveLengthAnimator.duration = 100 * 3 / 2L
        waveLengthAnimator.interpolator = AccelerateDecelerateInterpolator()
        waveLengthAnimator.addUpdateListener(BezierCurvePhaseUpdater(this))
        waveLengthAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                logger.info("move 动画结束！")
            }
        })

        val animatorSet = AnimatorSet()
        // Amplitude then speed take 100 + 50 = 150 ms, the same length as the width animator they
        // run beside.
        animatorSet.playSequentially(
            animatorAmplitude,
            animatorSpeed
        )
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                logger.info("-------动画------开始3-1 贝赛尔曲线动画结束")
                logger.info("裂变 动画结束！$inputWidth,${DisplayUtils.dpToPx(380.0f).toFloat()}")
            }

        })

        // Notified before any animator starts, not when the collapse finishes.
        listener?.onAnimationMultito1Complete()
        // 总体视图变形动画
        val bezierCurveAnimator = AnimatorSet()
        bezierCurveAnimator.playTogether(animatorSet, animatorInput1, waveLengthAnimator)
        bezierCurveAnimator.start()
    }


    /**
     * 四个圆展开动画：计算输入面板起止宽度后，同时执行曲线形变和输入面板宽度动画
     */
    fun startOneToFourAnimation(circleSpaceW: Float?, inputPanelY: Float?, circleNumber: Int = 3) {
        // Example with dpToPx(52) = 156, dpToPx(12) = 36, circleSpaceW = 20 and three circles:
        // widthSpace = 20 * 2 + 156 * 1 = 196, start width = 196 - 36 = 160, end width = 20 + 156
        // = 176. A null circleSpaceW throws at the !! below.
        val circleRadis = DisplayUtils.dpToPx(52.0f)
        val widthSpace = circleSpaceW!! * (circleNumber - 1) + (circleRadis * (circleNumber - 2))
        val offsetWidth = (widthSpace - DisplayUtils.dpToPx(12.0f)).toFloat()
        inputPanelStartWidth = offsetWidth
        circleSpaceWidth = circleSpaceW
        logger.info("-------动画------100ms 开始移动输入框动画 + radis =  + $circleRadis $circleSpaceW")
        val inputPanelY3 = offsetWidth + circleRadis + DisplayUtils.dpToPx(12.0f)
        inputPanelEndWidth = (circleSpaceW * (circleNumber - 2)).toFloat() + (circleRadis * (circleNumber - 2))
        this.radis = DisplayUtils.dpToPx(52.0f)
        this.inputWidth = (circleSpaceW * (circleNumber - 2)).toFloat() + (circleRadis * (circleNumber - 2))
        logger.info(
            "inputWidthAndOffset =  $inputPanelY3 +  $circleRadis  ,inputWidth = ${inputWidth}," +
                    "inputPanelStartWidth =$inputPanelStartWidth,inputPanelEndWidth = $inputPanelEndWidth,circleSpaceWidth = $circleSpaceWidth"
        )

        // Zeroes the waist offsets and clears the path so the expansion starts from a flat
        // capsule.
        this.movePointY = 0f
        this.movePointX = 0f
        this.movePointX2 = 0f
        path.reset()

        // Sequence: 50 ms from 0 to radis / 8 (19.5 when radis = 156), then 100 ms from 19.5 to
        // radis / 2 (78).
        val animatorSpeed = ValueAnimator.ofFloat(0f, (radis / 4f) / 2)
        animatorSpeed.duration = (50 * 1 / 1L)
        animatorSpeed.addUpdateListener(BezierCurveTimeUpdater(this))
        val animatorAmplitude = ValueAnimator.ofFloat((radis / 4f) / 2, (radis).toFloat() / 2)
        animatorAmplitude.duration = (100 * 1 / 1L)
        animatorAmplitude.addUpdateListener(BezierCurveFrameUpdater(this))
        animatorAmplitude.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Redraws the final curve, then startAlphaAnimation clears the path and swaps in
                // the circle outline on its first non-zero frame.
                this@BezierCurveView.updatePath()
                invalidate()
                startAlphaAnimation(inputPanelY)
                logger.info("-------动画------1-4贝赛尔曲线动画 开始 花生形变动画 微变")
            }
        })

        // 输入面板宽度从起始宽度拉伸到结束宽度
        inputWidth = inputPanelStartWidth
        // Runs 150 ms beside the 50 + 100 ms sequence, so width and waist finish together.
        val inputWidthAnimator = ValueAnimator.ofFloat(inputWidth, inputPanelEndWidth)
        inputWidthAnimator.duration = (100 * 3 / 2L)
        inputWidthAnimator.interpolator = AccelerateDecelerateInterpolator()
        inputWidthAnimator.addUpdateListener(BezierCurveProgressUpdater(this))
        inputWidthAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                logger.info("-------动画------1-4贝赛尔曲线动画 开始 曲线动画")
            }
        })

        val animatorUpdate = AnimatorSet()
        animatorUpdate.playSequentially(
            animatorSpeed,
            animatorAmplitude
        )

        animatorUpdate.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)

                // radis / 2 makes the top edge dip to the same y as the raised bottom edge (78 and
                // 156 - 78), closing the waist. This listener runs after the last child,
                // animatorAmplitude, has ended.
                movePointY = radis / 2f
                movePointX = 0.0f
                this@BezierCurveView.updatePath()
                invalidate()
                logger.info("-------动画------1-3贝赛尔曲线动画 结束 花生形变动画")
                listener?.onAnimation1toMultiComplete()
            }

        })


        // 总体视图变形动画
        val bezierCurveAnimator = AnimatorSet()
        bezierCurveAnimator.playTogether(animatorUpdate, inputWidthAnimator)
        bezierCurveAnimator.start()
    }


    fun startOneToFourHolderAnimation(circleSpaceW: Float?, inputPanelY: Float?) {
        val inputHolderAnimator = ValueAnimator.ofFloat(1f, 1f)
        inputHolderAnimator.duration = (100 * 1 / 1L)
    }

    fun updateCirclePath(num: Int = 3) {
        // Replaces the capsule with separate outlines: each circle is added as two 180-degree arcs
        // (bottom to top, then top to bottom), and only oval and oval2 reach the path.
        path.reset()

        logger.info("updateCirclePath")

        this.movePointY = radis / 2f
        // Example with dpToPx(12) = 36, dpToPx(26) = 78 and circleSpaceWidth = 20: circle 1 spans
        // x 36..192; circle 2 starts at 36 + 156 + 20 + dpToPx(3).
        val px = DisplayUtils.dpToPx(12.0f).toFloat()
        val py = 0f
        val diameter = (DisplayUtils.dpToPx(26.0f) * 2).toFloat()
        // 圆1
        val oval =
            RectF(
                px,
                py,
                px + diameter,
                py + diameter
            )
        // 圆2
        val px2 =
            px + diameter + circleSpaceWidth + DisplayUtils.dpToPx(
                3.0f
            )
        val oval2 =
            RectF(
                px2,
                py,
                px2 + diameter,
                py + diameter
            )
        // 圆3
        val px3 =
            px2 + diameter + circleSpaceWidth
        val oval3 =
            RectF(
                px3,
                py,
                px3 + diameter,
                py + diameter
            )
        // 圆4
        val px4 =
            px3 + diameter + circleSpaceWidth
        val oval4 =
            RectF(
                px4,
                py,
                px4 + diameter,
                py + diameter
            )
        // 圆1
        path.addArc(oval, 90F, 180F)
        path.addArc(oval, 270F, 180F)

        // 圆2
        path.addArc(
            oval2,
            90F,
            180F
        )
        path.addArc(oval2, 270F, 180F)
    }


    /**
     * 根据 movePointX、movePointY、radis 和 inputWidth 生成输入面板形状：
     * 左右两个半圆，上下各由两段贝塞尔曲线连接
     */
    fun updatePath(num: Int = 3) {
        // Android arc angles run clockwise from 3 o'clock, so 90 to 270 traces the left half.
        // addArc starts a new contour, and the next cubicTo continues from the arc's end at the
        // top of the left circle.
        this.path.reset()

        val px = DisplayUtils.dpToPx(12.0f)

        val Rradius = DisplayUtils.dpToPx(52.0f)
        radis = Rradius
        logger.info(
            "updatePath movePointX:$movePointX movePointY:$movePointY radis:${radis} " +
                    " ${DisplayUtils.dpToPx(52.0f)} inputWidth:$inputWidth"
        )
        val leftRect =
            RectF(
                px + 0f,
                0f,
                (Rradius + px).toFloat(),
                0f + (Rradius)
            )

        // 左侧半圆
        this.path.addArc(leftRect, 90F, 180F)

        // 右侧半圆所在矩形
        val Rrright =
            RectF(
                inputWidth + 0f + px,
                0f,
                inputWidth + Rradius + px,
                Rradius + 0f
            )

        // 曲线起点为左侧圆心的 x 坐标
        val left = px + Rradius / 2
        // Example with px = 36, Rradius = 156, inputWidth = 176: startX = 114, control1X = 158,
        // middleX = 202, control2X = 246, and the top edge ends at 290, the top of the right
        // circle.
        val buttom = Rradius + 0f
        val halfWidth = inputWidth / 2
        val quarterWidth = halfWidth / 2
        val startX = left.toFloat()
        val control1X = startX + quarterWidth
        val middleX = startX + halfWidth
        val control2X = middleX + quarterWidth

        // 上边：左侧圆心 -> 中点 -> 右侧圆心
        path.cubicTo(control1X, 0f, control1X + movePointX, movePointY + 0f, middleX, movePointY + 0f)
        path.cubicTo(control2X - movePointX, movePointY + 0f, control2X, 0f, startX + halfWidth * 2, 0f)

        // 右侧半圆
        this.path.addArc(Rrright, 270F, 180F)

        // 下边：右侧圆心 -> 中点 -> 左侧圆心
        path.cubicTo(control2X, buttom, control2X - movePointX, buttom - movePointY, middleX, buttom - movePointY)
        // Ends at startX, Rradius, the bottom point where the left arc began.
        path.cubicTo(control1X + movePointX, buttom - movePointY, control1X, buttom, startX, buttom)
    }



    /** Update-listener bodies of the start*Animation functions (the animation2 pieces). */
    companion object {
        /**
         * Truncates the value to whole pixels. The flag makes the circle path get built and
         * invalidated only once, on the first frame whose value is not 0.
         */
        @JvmStatic
        fun handleAlphaUpdate(view: BezierCurveView, reverseAnimator: ValueAnimator, isReset: Ref.BooleanRef, animation: ValueAnimator?): Unit = with(view) {
            animation!!
            movePointX2 = (animation.animatedValue as Float).toInt().toFloat()
            if (reverseAnimator.animatedValue != 0f && !isReset.element) {
                isReset.element = true
                updateCirclePath(3)
                invalidate()
            }
        }

        /**
         * Reads the flag but never sets it, so while it stays false each frame rebuilds the circle
         * path.
         */
        @JvmStatic
        fun handleFourToOneAlphaUpdate(view: BezierCurveView, isReset: Ref.BooleanRef, animation: ValueAnimator?): Unit = with(view) {
            animation!!
            movePointX2 = (animation.animatedValue as Float).toInt().toFloat()
            if (!isReset.element) {
                updateCirclePath()
                invalidate()
            }
        }

        /**
         * Ties the horizontal offset to the dip at a 1.5 ratio, for example a dip of 19 gives
         * movePointX of about 12.67, before redrawing the capsule.
         */
        @JvmStatic
        fun handleFourToOneYUpdate(view: BezierCurveView, animation: ValueAnimator): Unit = with(view) {
            val value = (animation.animatedValue as Float).toInt().toFloat()
            movePointY = value
            movePointX = value / 1.5f
            logger.info("-------动画------打印------------animatorY2 inputWidth = $value")
            updatePath()
            invalidate()
        }

        /**
         * radis / 2 is integer division, so with radis = 156 and value 50, movePointX = 78 - 50 =
         * 28. The log line prints movePointY before it is overwritten.
         */
        @JvmStatic
        fun handleFourToOneMoveUpdate(view: BezierCurveView, animation: ValueAnimator): Unit = with(view) {
            val value = animation.animatedValue as Float
            logger.info("-------动画------打印------------animatorX2 inputWidth = $movePointY")
            movePointY = value
            movePointX = radis / 2 - value
            updatePath()
            invalidate()
        }

        /**
         * Stores the offset only; the change shows up at the next updatePath call from another
         * handler.
         */
        @JvmStatic
        fun handleFourToOneXUpdate(view: BezierCurveView, animation: ValueAnimator): Unit = with(view) {
            movePointX = (animation.animatedValue as Float).toInt().toFloat()
        }

        /**
         * From inputWidth 160, a frame value of 163 is skipped and 166 is stored and drawn, so
         * small steps never reach the path.
         */
        @JvmStatic
        fun handleFourToOneWidthUpdate(view: BezierCurveView, animation: ValueAnimator): Unit = with(view) {
            val value = animation.animatedValue as Float
            // 宽度变化超过 5 像素才重绘
            if (Math.abs(value - inputWidth) > 5) {
                logger.info("-------动画------打印------------animatorX2 inputWidth = $value")
                inputWidth = animation.animatedValue as Float
                updatePath()
                invalidate()
            }
        }

        /**
         * A zero value is still stored in both offsets, but the redraw is skipped.
         */
        @JvmStatic
        fun handleOneToFourYUpdateBridge(view: BezierCurveView, animation: ValueAnimator): Unit = with(view) {
            logger.info("-------动画------打印------------0 - 1/4 radius animatorY2 movePointY = ${animation.animatedValue as Float}")
            val value = (animation.animatedValue as Float).toInt().toFloat()
            movePointY = value
            movePointX = value / 1.5f
            if (value == 0f) {
                logger.info("updatePath don't cause movePointY == 0.0f")
                return@with
            }
            updatePath()
            invalidate()
        }

        /**
         * Unlike the bridge handler, a zero value returns before the offsets are touched, so the
         * previous shape stays.
         */
        @JvmStatic
        fun handleOneToFourRadiusUpdate(view: BezierCurveView, animation: ValueAnimator): Unit = with(view) {
            logger.info("-------动画------打印------------animatorY4 movePointY = ${animation.animatedValue as Float}")
            val value = (animation.animatedValue as Float).toInt().toFloat()
            if (value == 0f) {
                return@with
            }
            movePointY = value
            movePointX = radis / 2 - value
            updatePath()
            invalidate()
        }

        /**
         * Stores every frame's width without a threshold, then rebuilds and redraws.
         */
        @JvmStatic
        fun handleOneToFourWidthUpdate(view: BezierCurveView, animation: ValueAnimator): Unit = with(view) {
            inputWidth = animation.animatedValue as Float
            updatePath()
            invalidate()
        }
    }
}
