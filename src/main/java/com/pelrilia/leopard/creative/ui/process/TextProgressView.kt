/*
 * Shows progress as a percentage label: start counts it up toward 99% over the remaining time, and
 * complete runs a 300 ms linear climb to 100% and then hides the view. progressValue holds the
 * last shown whole percent as a string. start, complete and the companion update callbacks all
 * read and write it, and each new animator cancels the one in currentValueAnimator first. The
 * companion functions are the per-frame and hide entry points taken by the listener and runnable
 * objects attached to the animators.
 */
package com.pelrilia.leopard.creative.ui.process

import com.pelrilia.leopard.animation.TextProgressLabelListener
import com.pelrilia.leopard.animation.TextProgressRunnable
import com.pelrilia.leopard.animation.TextProgressUpdateListener
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.support.annotation.Keep
import android.util.AttributeSet
import android.util.TypedValue
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.util.PerfMonitorHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@Keep
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
class TextProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs), Progress {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("CircleProgressView")

    private var currentValueAnimator: ValueAnimator? = null

    val PROCESS_VALUE_99 = 99.0f

    val COMPLETE_TIME = 300L

    private var progressValue: String = "0"

    @SuppressLint("SetTextI18n")
    override fun complete() {
        logger.info("complete")
        // A label already at 99 or more is hidden at once, with no animation to 100.
        if (progressValue.toFloat() >= PROCESS_VALUE_99) {
            logger.info("complete already 99%+")
            visibility = INVISIBLE
            return
        }
        currentValueAnimator?.cancel()
        val valueAnimator = ValueAnimator.ofFloat(progressValue.toFloat(), 100f)
        valueAnimator.duration = COMPLETE_TIME
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.addUpdateListener(TextProgressUpdateListener(this))
        currentValueAnimator = valueAnimator
        valueAnimator.start()
    }

    @SuppressLint("SetTextI18n")
    override fun start(nowTime: Int, totalTime: Int, uniqueTag: String) {
        visibility = VISIBLE
        setTextColor(resources.getColor(R.color.color_icon_primary))
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        // An unset nowTime only shows 99%, starts no animator and leaves progressValue unchanged,
        // so a later complete takes the early hide branch only if progressValue was already 99 or
        // more.
        if (nowTime == Progress.UNSET_VALUE) {
            logger.info("start 99%")
            text = "99%"
            return
        }
        PerfMonitorHelper.costStepStartData(uniqueTag, "creative0", null)
        // Integer math truncates the percent: nowTime 3 and totalTime 10 give 300 / 10 = 30, so
        // the label starts at "30%".
        val progressValueTemp = if (nowTime == 0) "0" else ((nowTime * 100) / totalTime).toString()
        progressValue = progressValueTemp
        logger.info("start totalTime: $totalTime, nowTime: $nowTime, progressValue: $progressValue")
        text = progressValue + "%"

        currentValueAnimator?.cancel()
        val valueAnimator = ValueAnimator.ofFloat(progressValue.toFloat(), 99f)
        // The duration is the remaining seconds in milliseconds: 3 of 10 elapsed gives 7000 ms to
        // go from 30 to 99. No interpolator is set here, unlike in complete.
        valueAnimator.duration = (totalTime - nowTime) * 1000L
        valueAnimator.addUpdateListener(TextProgressLabelListener(this, uniqueTag))
        currentValueAnimator = valueAnimator
        valueAnimator.start()
    }

    override fun stop() {
        logger.info( "stop")
        // progressValue is not reset, so a later complete resumes from the last shown percent.
        currentValueAnimator?.cancel()
        visibility = INVISIBLE

    }

    companion object {
        // ---- The two progress animators and the delayed hide, run by the animation pieces ----

        @JvmStatic
        fun onCompleteUpdate(view: TextProgressView, animator: ValueAnimator) = with(view) {
            val animatedValue = animator.animatedValue as Float
            progressValue = animatedValue.toInt().toString()
            text = progressValue + "%"
            // The exact 100.0f match is the end value of the complete animator, so the hide is
            // scheduled once it reaches its end.
            if (animatedValue == 100.0f) {
                logger.info("complete end")
                // hide shortly after reaching 100%
                postDelayed(TextProgressRunnable(this), 200L)
            }
        }

        @JvmStatic
        fun hideView(view: TextProgressView) {
            view.visibility = INVISIBLE
        }

        @JvmStatic
        fun onStartUpdate(view: TextProgressView, uniqueTag: String, animator: ValueAnimator) = with(view) {
            // toInt truncates each frame, so 98.7 shows "98%". The label reads 99 only at the
            // animator's end value, and that step closes the "creative99" perf mark that start
            // opened with "creative0".
            progressValue = (animator.animatedValue as Float).toInt().toString()
            text = progressValue + "%"
            if (progressValue.toFloat() == 99.0f) {
                PerfMonitorHelper.costStepEndData(uniqueTag, "creative99", null)
            }
        }
    }
}
