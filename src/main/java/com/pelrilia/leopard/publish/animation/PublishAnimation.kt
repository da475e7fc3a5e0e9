/*
 * Fades a view's alpha from its present value to a target and sets solid colours on shape layouts,
 * ignoring null views. The companion functions forward to one shared instance, which holds no
 * state between calls. A fade stops pending view animations, starts an ObjectAnimator, returns it,
 * and runs the optional callback from its end listener.
 */
package com.pelrilia.leopard.publish.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.view.ShapeFrameLayout
import com.pelrilia.leopard.view.ShapeLinearLayout

class PublishAnimation {
    /**
     * 通过当前来做动画
     *
     */
    fun animateAlphaFromCurrent(view : View?, targetAlpha: Float, duration : Long = 200L, onAnimationEnd : (() -> Unit)? = null): ObjectAnimator? {
        // A null view returns null and the end callback never runs.
        if (view == null) return null
        // Stops any legacy Animation and ViewPropertyAnimator so neither keeps writing alpha
        // during this fade.
        view.clearAnimation()
        view.animate()?.cancel()
        // Starting at the present alpha lets a fade interrupted at 0.4 resume from 0.4 rather than
        // jump.
        val objectAnimator = ObjectAnimator.ofFloat(view, "alpha", view.alpha, targetAlpha)
        objectAnimator.duration = duration
        objectAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
            }

            // Android calls this after a cancel too, so the callback runs either way.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                onAnimationEnd?.invoke()
            }
        })
        objectAnimator.start()
        return objectAnimator
    }

    fun applyFrameSolidColor(view: ShapeFrameLayout?,targetColor: Int) {
        if (view == null) {
            return
        }
        view.setSolidColor(targetColor)
    }

    fun applyLinearSolidColor(view: ShapeLinearLayout?,targetColor: Int) {
        if (view == null) {
            return
        }
        view.solidColor
        view.setSolidColor(targetColor)
    }


    companion object {

        /**
         * A static field for Java callers.
         */
        @JvmField
        val instance: PublishAnimation = PublishAnimation()

        @JvmField
        val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("PublishAnimation")

        /** The components call these on the class: they go to the shared instance. */
        fun animateAlpha(view: View?, targetAlpha: Float, duration: Long = 200L) = instance.animateAlphaFromCurrent(view, targetAlpha, duration)

        /**
         * Unlike animateAlpha, this passes the end callback through.
         */
        fun animateAlphaFromCurrent(view: View?, targetAlpha: Float, duration: Long = 200L, onAnimationEnd: (() -> Unit)? = null) =
            instance.animateAlphaFromCurrent(view, targetAlpha, duration, onAnimationEnd)

        /** The frame layout keeps no readable colour to start from, so the new one is set at once. */
        fun animateColor(view: ShapeFrameLayout?, targetColor: Int) = instance.applyFrameSolidColor(view, targetColor)

        fun applyLinearSolidColor(view: ShapeLinearLayout?, targetColor: Int) = instance.applyLinearSolidColor(view, targetColor)
    }
}
