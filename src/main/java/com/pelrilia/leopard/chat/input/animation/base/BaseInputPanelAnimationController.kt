/*
 * Provides a base animation controller for the chat input panel: it keeps registered listeners and
 * per-mode layout providers, and gives default implementations of the controller operations that
 * subclasses can override. Margin changes are posted to the target view and applied later through
 * the companion helpers, which set the right or bottom margin and then reassign the layout params.
 * Background color transitions come from a ValueAnimator whose per-frame value is routed through
 * onPanelAnimationUpdate into the open setBackgroundColor. Listener calls go through
 * forEachAnimationListener, which iterates a snapshot of the list.
 */
package com.pelrilia.leopard.chat.input.animation.base

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.input.animation.bezier.NSphereAnimationController
import com.pelrilia.leopard.chat.input.listener.InputPanelAnimationListener
import com.pelrilia.leopard.animation3.PanelAnimatorUpdateListener
import com.pelrilia.leopard.animation3.SphereBezierRunnable
import com.pelrilia.leopard.animation3.ViewAnimationRunnable

@MpaasClassInfo(
    ExportJarName = "api",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Product = "默认业务",
    Level = "product"
)
public abstract class BaseInputPanelAnimationController() : NSphereAnimationController {

    /**
     * Starts in NEW_MODE; the setter only stores the value.
     */
    var nCurrentMode: NSphereAnimationController.Mode = NSphereAnimationController.Mode.NEW_MODE
        set(value) {
            field = value
        }
    val listeners: MutableList<InputPanelAnimationListener> = mutableListOf()

    /**
     * Keyed by mode, so registering a second provider for the same mode replaces the first.
     */
    val nAppearLayoutProviders: MutableMap<NSphereAnimationController.Mode, () -> View> = mutableMapOf()

    val nDisappearLayoutProviders: MutableMap<NSphereAnimationController.Mode, () -> View> = mutableMapOf()

    var nPhaseListener: NSphereAnimationController.PhaseListener? = null
        set(value) {
            field = value
        }

    /**
     * Private backing value, starting at 0, so subclasses can override the open property below
     * while the default accessors still read and write one stored value.
     */
    private var inputPanelExternalOffsetWidthValue: Float = 0F

    public open var inputPanelExternalOffsetWidth: Float
        get() {
            return inputPanelExternalOffsetWidthValue
        }
        set(value) {
            inputPanelExternalOffsetWidthValue = value
        }

    val circleSpaceWidth: Float @JvmName("circleSpaceWidth") get() = getCircleSpaceWidth()
    public open fun getCircleSpaceWidth(): Float = 0F

    override fun calculateWidth(circleNumber: Int): Float = 0F

    override fun setViewRightMargin(view: View, margin: Int) {
        // Posting defers the change to a later pass of the view's message queue rather than
        // changing the layout in the middle of the current one.
        view.post(ViewAnimationRunnable(view, margin))
    }

    public open fun setTanViewRightMargin(margin: Int) {

    }

    override fun setBezierViewBottomMargin(bezierView: BaseSphereBezierView, margin: Int) {
        bezierView.post(SphereBezierRunnable(bezierView, margin))
    }

    override fun colorPicture(
        view: RelativeLayout,
        fromColor: Int,
        toColor: Int,
        durationTime: Long,
        isStart: Boolean,
        onComplete: (() -> Unit)?
    ): ValueAnimator {
        // The animator is returned without being started, so the caller must call start();
        // ArgbEvaluator blends the alpha, red, green and blue channels of the two colors at each
        // fraction.
        return ValueAnimator.ofObject(ArgbEvaluator(), fromColor, toColor)
            .apply {
                this.duration = durationTime
                interpolator = DecelerateInterpolator()
                // Each frame hands the blended color to setBackgroundColor via
                // onPanelAnimationUpdate; in this class that method does nothing, so an override
                // decides how the color is shown.
                addUpdateListener(PanelAnimatorUpdateListener(this@BaseInputPanelAnimationController, view))
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // onComplete runs only for a start transition; when isStart is false, the
                        // end of the animation triggers nothing.
                        if (isStart) {
                            onComplete?.invoke()
                        }
                    }
                })
            }
    }

    public open fun startEyesCloseAnimation(onComplete: (() -> Unit)? = null) {

    }

    public open fun startOpenEyesOpenAnimation(onComplete: (() -> Unit)? = null) {

    }

    override fun startOpen(
        mode: NSphereAnimationController.Mode,
        onComplete: (() -> Unit)?
    ) {

    }

    override fun init() {

    }

    override fun destroy() {
        // Only the listeners are dropped; after this, forEachAnimationListener reaches no one
        // until register is called again.
        listeners.clear()
    }

    override fun reset() {

    }

    override fun setAppearLayout(mode: NSphereAnimationController.Mode, layoutProvider: () -> View) {

    }

    public open fun setBackgroundColor(view: RelativeLayout, color: Int) {

    }

    override fun setDisappearLayout(mode: NSphereAnimationController.Mode, layoutProvider: () -> View) {

    }

    override fun setPhaseListener(listener: NSphereAnimationController.PhaseListener) {

    }

    override fun startClose(
        mode: NSphereAnimationController.Mode,
        enableSplitClose: Boolean,
        onComplete: (() -> Unit)?
    ) {

    }

    fun forEachAnimationListener(
        action: (InputPanelAnimationListener) -> Unit
    ) {
        // Iterating a copy lets a listener register or unregister during its callback without a
        // ConcurrentModificationException; such changes take effect on the next dispatch.
        listeners
            .toList()
            .forEach { listener ->
                action(listener)
            }
    }

    public open fun register(listener: InputPanelAnimationListener) {
        // Uses equals, so adding the same listener twice leaves one entry.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    public open fun unregister(listener: InputPanelAnimationListener) {
        // Removes the first equal entry and ignores a listener that was never registered.
        listeners.remove(listener)
    }

    companion object {
        // Entries of the animation3/ pieces (the posted and per-frame lambdas' bodies, moved; the lambdas call them).
        @JvmStatic
        fun applyViewOffset(view: View, margin: Int) {
            val moveView = view
            // Only views whose params are MarginLayoutParams get the new margin; reassigning
            // layoutParams asks the view for a new layout.
            val moveViewParams = moveView.layoutParams as? ViewGroup.MarginLayoutParams
            moveViewParams?.rightMargin = margin
            moveView.layoutParams = moveViewParams
        }

        @JvmStatic
        fun applySphereOffset(bezierView: BaseSphereBezierView, margin: Int) {
            val moveView = bezierView
            val moveViewParams = moveView.layoutParams as? ViewGroup.MarginLayoutParams
            moveViewParams?.bottomMargin = margin
            moveView.layoutParams = moveViewParams
        }

        @JvmStatic
        fun onPanelAnimationUpdate(controller: BaseInputPanelAnimationController, view: RelativeLayout, animation: ValueAnimator) {
            // The cast holds because ArgbEvaluator yields Int colors for Int inputs.
            controller.setBackgroundColor(view, animation.animatedValue as Int)
        }
    }
}
