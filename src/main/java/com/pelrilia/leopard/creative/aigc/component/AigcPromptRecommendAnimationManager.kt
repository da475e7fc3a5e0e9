/*
 * Fades out a prompt recommend container and fades and slides its children in one after another.
 * Each show or hide writes a new timestamp signature to both animationSignature and container.tag.
 * Every delayed item start and update listener compares the two and stops once a newer call has
 * taken over. Show animators collect in runningAnimators and the hide animator sits in
 * currentAnimator until cancelAll stops them.
 */
package com.pelrilia.leopard.creative.aigc.component

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.SystemClock
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.aigc.LayoutAnimationUpdater
import com.pelrilia.leopard.aigc.PromptAnimationTask
import com.pelrilia.leopard.aigc.ViewAnimationUpdater
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * Animation manager for prompt recommend show/hide transitions.
 * Handles alpha + translation animations with signature-based cancellation.
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api", Level = "product", Product = "默认业务"
) class AigcPromptRecommendAnimationManager {

    companion object {
        /**
         * Duration of each item's slide-in, not of the whole sequence: with 5 items the last
         * starts at 4 × 40 = 160 ms and ends at 680 ms.
         */
        const val TOTAL_DURATION = 520L
        const val DELAY_BETWEEN_ITEMS = 40L
        const val TRANSLATION_SCALE = 30

        /** hide()'s alpha update (LayoutAnimationUpdater). */
        @JvmStatic
        fun updateContainerAlpha(container: LinearLayout, manager: AigcPromptRecommendAnimationManager, it: ValueAnimator) {
            // Ignore updates once a newer show/hide has taken over the container
            if (container.tag != manager.animationSignature) return
            container.alpha = it.animatedValue as Float
        }

        /** showContainer()'s staggered item start (PromptAnimationTask). */
        @JvmStatic
        fun runShowItem(container: LinearLayout, manager: AigcPromptRecommendAnimationManager, child: View, duration: Long, initialTranslationY: Int) {
                // Skip if a newer show/hide has started since this was posted
                if (container.tag != manager.animationSignature) return
                manager.startShowAnimation(child, duration, initialTranslationY)
        }

        /** startShowAnimation()'s update (ViewAnimationUpdater). */
        @JvmStatic
        fun onSlideUpdate(view: View, translationY: Int, it: ValueAnimator) {
            val value = it.animatedValue as Float
            view.alpha = value
            // At value 0 the view sits the full offset below its place, and at 1 it is in place;
            // an offset of 90 px and a value of 0.5 give alpha 0.5 and translationY 45 px.
            view.translationY = translationY * (1 - value)
        }
    }

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("AigcPromptRecAnimMgr")

    /**
     * Zero until the first show or hide; compared with container.tag to tell whether a posted task
     * or listener is still current.
     */
    private var animationSignature: Long = 0L
    private var currentAnimator: ValueAnimator? = null
    private val runningAnimators = mutableListOf<ValueAnimator>()

    @Volatile
    private var showCompleted: Boolean = false

    fun cancelAll() {
        runningAnimators.forEach { it.cancel() }
        runningAnimators.clear()
        currentAnimator?.cancel()
        currentAnimator = null
        showCompleted = false
    }

    fun hide(container: LinearLayout) {
        // Nothing to fade, so no new signature is written and only the completion flag is reset.
        if (container.visibility == View.GONE) {
            showCompleted = false
            return
        }
        showCompleted = false
        animationSignature = SystemClock.elapsedRealtime()
        container.tag = animationSignature
        logger.info("hide animation started, signature=$animationSignature")

        val animator = ValueAnimator.ofFloat(1f, 0f)
        animator.interpolator = DecelerateInterpolator()
        animator.duration = 200L
        animator.addUpdateListener(LayoutAnimationUpdater(container, this))
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // A show started during the fade has changed the signature; returning here keeps
                // that container visible.
                if (container.tag != animationSignature) return
                container.visibility = View.GONE
                container.alpha = 1f
            }
        })
        animator.start()
        currentAnimator = animator
    }

    fun showContainer(container: LinearLayout, itemCount: Int) {
        // Cancelling a running hide still fires its end listener while the old signature matches,
        // which sets GONE; the visibility and new signature below must come after this call to
        // undo that.
        cancelAll()
        animationSignature = SystemClock.elapsedRealtime()
        container.tag = animationSignature
        container.visibility = View.VISIBLE
        container.alpha = 1f
        showCompleted = false
        logger.info("show animation started, itemCount=$itemCount, signature=$animationSignature")

        val initialTranslationY = dp2px(TRANSLATION_SCALE)
        // Never animates more children than exist: itemCount 5 with 3 children animates 3, and
        // zero or negative counts animate none.
        val count = itemCount.coerceAtMost(container.childCount)
        for (i in 0 until count) {
            val child = container.getChildAt(i)
            child.alpha = 0f
            child.translationY = initialTranslationY.toFloat()
            // Child i starts i × 40 ms after this call, e.g. the third child (i = 2) at 80 ms.
            val delay = i * DELAY_BETWEEN_ITEMS
            val task = PromptAnimationTask(container, this, child, TOTAL_DURATION, initialTranslationY)
            child.postDelayed(task, delay)
        }
    }

    /**
     * Each item animator is added to runningAnimators so cancelAll can stop it; entries are only
     * removed there.
     */
    fun startShowAnimation(view: View, duration: Long, translationY: Int) {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.interpolator = DecelerateInterpolator()
        animator.duration = duration
        animator.addUpdateListener(ViewAnimationUpdater(view, translationY))
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                showCompleted = true
            }
        })
        animator.start()
        runningAnimators.add(animator)
    }
}
