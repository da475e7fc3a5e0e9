/*
 * Fades an image in and out in step with a guide animation. onStart hides the view and, unless the
 * task is already complete, posts a 200 ms fade to full opacity 600 ms later. onStop and
 * showDefault hide it at once, and onStop also drops pending posts and cancels any running fade.
 * onScan and onFinish leave the view unchanged.
 */
package com.pelrilia.leopard.guide

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.ViewPropertyAnimator
import android.widget.ImageView

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class ActiveArrowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ImageView(context, attrs), AnimationPipeline {
    /**
     * Held so that onStop can cancel a fade that is still running.
     */
    private var animator: ViewPropertyAnimator? = null
    private var logger: Logger =
        ServiceLoader.findGlobalService(Logger::class).tag("ActiveArrowView")
    /**
     * Bound to the main looper, so the delayed fade runs on the UI thread and onStop can clear
     * every pending post in one call.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())

    override fun onStart(activeTaskInfo: ActiveTaskInfo, animationWidth: Int, isComplete: Boolean) {
        if (isComplete) {
            alpha = 0.0f
            return
        }
        alpha = 0.0f
        // Fade the arrow in after a short delay
        handler.postDelayed(Runnable {
            animator = animate().alpha(1.0f).setDuration(200)
            animator?.start()
        }, 600)
    }

    override fun onScan(activeTaskInfo: ActiveTaskInfo, animationValue: Float, animationWidth: Int) {}

    override fun onFinish(activeTaskInfo: ActiveTaskInfo) {}

    override fun onStop(activeTaskInfo: ActiveTaskInfo?) {
        alpha = 0.0f
        // Without this, a fade posted by onStart would still run after the stop and show the arrow
        // again.
        handler.removeCallbacksAndMessages(null)
        try {
            animator?.cancel()
        } catch (e: Exception) {
            logger.error("onStop error", e)
        }
    }

    override fun showDefault(activeTaskInfo: ActiveTaskInfo) {
        alpha = 0.0f
    }
}
