/*
 * Draws a circular progress ring: a full background track plus an arc from the top whose sweep is
 * progressAngle degrees. start maps elapsed seconds onto an angle and animates linearly toward 99%
 * over the remaining time. complete animates quickly to a full 360 and then hides the view after a
 * delay, and stop cancels and hides. A single animator is held in currentValueAnimator and
 * replaced on each start or complete, so two animations don't both write progressAngle. The
 * companion functions hold the per-frame update and the final hide step.
 */
package com.pelrilia.leopard.creative.ui.process

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.support.annotation.Keep
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.animation.CircleProgressAltUpdateListener
import com.pelrilia.leopard.animation.CircleProgressRunnable
import com.pelrilia.leopard.animation.CircleProgressUpdateListener

@Keep
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Product = "默认业务", Level = "product")
class CircleProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr), Progress {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("CircleProgressView")

    val START_ANGLE = -90F
    /**
     * 356.4 is 99% of a full 360-degree sweep; start never animates past it, leaving the last
     * percent to complete.
     */
    val PROCESS_VALUE_99 = 356.4f
    /**
     * Stroke width in pixels, also used as the inset of the arc bounds so the stroke stays inside
     * the view edges.
     */
    val CIRCLE_PAINT_WIDTH: Int = dp2px(2f).toInt()
    val COMPLETE_TIME = 300L

    val paint: Paint
    val paintBackground: Paint
    val rectF: RectF
    var startTime = System.currentTimeMillis()
    /**
     * Until start is called, a half ring is drawn.
     */
    var progressAngle = 180F
    private var currentValueAnimator: ValueAnimator? = null

    init {
        paint = Paint()
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = CIRCLE_PAINT_WIDTH.toFloat()
        paint.strokeCap = Paint.Cap.ROUND
        paint.color = resources.getColor(R.color.color_icon_primary)

        paintBackground = Paint()
        paintBackground.isAntiAlias = true
        paintBackground.style = Paint.Style.STROKE
        paintBackground.strokeWidth = CIRCLE_PAINT_WIDTH.toFloat()
        paintBackground.strokeCap = Paint.Cap.ROUND
        paintBackground.color = resources.getColor(R.color.color_icon_disable)

        rectF = RectF(
            CIRCLE_PAINT_WIDTH.toFloat(),
            CIRCLE_PAINT_WIDTH.toFloat(),
            (width - CIRCLE_PAINT_WIDTH).toFloat(),
            (height - CIRCLE_PAINT_WIDTH).toFloat()
        )
    }

    public override fun onDraw(canvas: Canvas) {
        // Bounds are taken from the current size on every draw, because width and height are still
        // 0 while init runs.
        rectF.set(
            CIRCLE_PAINT_WIDTH.toFloat(),
            CIRCLE_PAINT_WIDTH.toFloat(),
            (width - CIRCLE_PAINT_WIDTH).toFloat(),
            (height - CIRCLE_PAINT_WIDTH).toFloat()
        )
        // The track is drawn first, then the progress arc over it, starting at -90 degrees (the
        // top) and sweeping clockwise.
        canvas.drawArc(rectF, 0f, 360f, false, paintBackground)
        canvas.drawArc(rectF, START_ANGLE, progressAngle, false, paint)
    }

    override fun start(nowTime: Int, totalTime: Int, uniqueTag: String) {
        visibility = View.VISIBLE
        currentValueAnimator?.cancel()
        // Progress already reported as nearly done: show 99% without animating
        if (nowTime == Progress.UNSET_VALUE) {
            logger.info("start already 99%")
            progressAngle = PROCESS_VALUE_99
            invalidate()
        } else {
            startTime = System.currentTimeMillis()
            // Degrees per second: totalTime 10 and nowTime 4 give 36 per second, a 144-degree
            // start and a 6000 ms run to 356.4.
            val start = 360f / totalTime

            progressAngle = if (nowTime == 0) {
                0F
            } else {
                start * nowTime
            }

            invalidate()
            logger.info("start totalTime: $totalTime, nowTime: $nowTime, progressAngle: $progressAngle")
            val value = ValueAnimator.ofFloat(progressAngle, PROCESS_VALUE_99)
            // Remaining seconds as milliseconds, so the arc reaches 99% when totalTime has
            // elapsed.
            value.duration = (totalTime - nowTime) * 1000L
            value.interpolator = LinearInterpolator()
            value.addUpdateListener(CircleProgressUpdateListener(this))
            currentValueAnimator = value
            currentValueAnimator?.start()
        }


    }

    override fun stop() {
        logger.info("stop")
        currentValueAnimator?.cancel()
        visibility = View.INVISIBLE
    }

    override fun complete() {
        logger.info("complete")
        // A full ring means a completion animation already reached its end.
        if (progressAngle == 360f) {
            logger.info("complete already")
            return
        }

        // At 99% or more, the ring is hidden at once instead of animating the last sliver.
        if (progressAngle >= PROCESS_VALUE_99) {
            logger.info("complete already 99%")
            visibility = View.INVISIBLE
            return
        }

        // Cancels the start animator so it stops pushing progressAngle toward 356.4 while the
        // completion runs.
        currentValueAnimator?.cancel()
        ValueAnimator.ofFloat(progressAngle, 360f).apply {
            duration = COMPLETE_TIME
            addUpdateListener(CircleProgressAltUpdateListener(this@CircleProgressView))
        }.also { currentValueAnimator = it }.start()
    }

    companion object {
        // Entries of the animation/ pieces (the animator lambdas' bodies, moved; the lambdas call them).
        @JvmStatic
        fun onStartAnimation(view: CircleProgressView, animator: ValueAnimator) {
            view.progressAngle = animator.animatedValue as Float
            view.invalidate()
        }

        @JvmStatic
        fun onCompleteAnimation(view: CircleProgressView, animator: ValueAnimator) {
            view.progressAngle = animator.animatedValue as Float
            view.invalidate()
            // The last frame of the completion animator yields its end value of exactly 360, which
            // schedules the hide 200 ms later.
            if (view.progressAngle == 360f) {
                view.postDelayed(CircleProgressRunnable(view), 200)
            }
        }

        @JvmStatic
        fun hideView(view: CircleProgressView) {
            view.visibility = View.INVISIBLE
            view.logger.info("complete end")
        }
    }
}
