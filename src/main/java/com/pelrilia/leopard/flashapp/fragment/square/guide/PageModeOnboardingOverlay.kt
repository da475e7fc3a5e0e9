/*
 * Shows an onboarding overlay that fills the parent, masks everything but one highlighted target
 * rectangle, loads an asset animation into it, and reports first display and acknowledgement
 * through two callbacks. show inflates and attaches the overlay only when none exists, then
 * setTarget turns the screen-space target into parent coordinates, waiting for the parent's layout
 * if needed, and places the mask. Once the mask is placed, a pre-draw listener is registered, and
 * onDisplayed runs at most once per instance because displayNotified is never reset. removeOverlay
 * releases the animation, unregisters the listeners and clears the overlay state, so a later show
 * builds a fresh view.
 */
package com.pelrilia.leopard.flashApp.fragment.square.guide

import com.pelrilia.leopard.listeners2.OnboardingLottieRunnable
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.updateLayoutParams

import com.alipay.mobile.beehive.lottie.AnimationInitCallback
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.listeners2.OnboardingClickListener
import com.pelrilia.leopard.listeners2.OnboardingLayoutListener
import com.pelrilia.leopard.listeners2.OnboardingPreDrawListener
import com.pelrilia.leopard.listeners2.OnboardingTouchListener

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class PageModeOnboardingOverlay(
    private val parent: ViewGroup,
    private val onAcknowledge: () -> Unit,
    private val onDisplayed: () -> Unit
) {
    /**
     * Null means no overlay is showing; showLottie and onViewAttachedChecked check it to drop work
     * that arrives late.
     */
    private var overlayView: View? = null
    private var lottieBuilder: BeeLottiePlayerBuilder? = null
    /**
     * Blocks a second async load while one is pending or done; only releaseLottie clears it.
     */
    private var lottieLoading = false
    /**
     * Kept in screen coordinates so updateMask can retry from the layout listener after the parent
     * is laid out.
     */
    private var targetRect: Rect? = null
    private var layoutChangeListener: View.OnLayoutChangeListener? = null
    private var preDrawListener: ViewTreeObserver.OnPreDrawListener? = null
    private var attachStateListener: View.OnAttachStateChangeListener? = null
    /**
     * True only after a mask rect has been applied; every new target or removal sets it back to
     * false.
     */
    internal var overlayPositioned = false
    internal var displayNotified = false

    /**
     * The rect is copied, so later changes to the caller's Rect have no effect; an empty target
     * such as (0, 0, 0, 50) has width 0, so it is stored but not masked and overlayPositioned
     * stays false.
     */
    fun setTarget(target: Rect) {
        targetRect = Rect(target)
        overlayPositioned = false
        if (target.width() > 0 && target.height() > 0) {
            updateMask()
        }
    }

    /**
     * The overlay is added to the parent before setTarget so that updateMask finds overlayView
     * set; a repeat call only makes the existing view visible again and moves the mask.
     */
    fun show(target: Rect) {
        val view = overlayView ?: createOverlay().also {
            overlayView = it
            parent.addView(it, ViewGroup.LayoutParams(-1, -1))
            initLottie(it.findViewById(R.id.fl_page_mode_onboarding_lottie))
        }
        view.visibility = View.VISIBLE
        setTarget(target)
    }

    private fun initLottie(container: FrameLayout) {
        if (lottieLoading) {
            return
        }
        lottieLoading = true
        val builder = createLottieBuilder(container)
        lottieBuilder = builder
        builder.initLottieAnimationAsync()
    }

    private fun createLottieBuilder(container: FrameLayout): BeeLottiePlayerBuilder {
        var builder = BeeLottiePlayerBuilder()
        builder.setAnimationFileLocalType(BeeLottiePlayerBuilder.FILE_LOCAL_TYPE_ASSETS)
        builder.setAssetsAnimationPath("lottie/page_mode_onboarding.json")
        builder.setOptimize(true)
        builder.setContext(container.context)
        builder.setRepeatCount(-1)
        builder.setSource("PAGE-MODE-ONBOARDING")
        builder.setScene("pageModeOnboarding")
        builder.setAnimationInitCallback(object : AnimationInitCallback() {
            override fun onSuccess(isDowngrade: Boolean, lottieRect: Rect?) {
                // post runs the attach on the container's UI thread, whatever thread reported
                // success.
                container.post(OnboardingLottieRunnable(this@PageModeOnboardingOverlay, builder, container))
            }

            override fun onFail(errorCode: Int, errorMsg: String?) {
                // The overlay stays usable without the animation
            }
        })
        return builder
    }

    private fun showLottie(builder: BeeLottiePlayerBuilder, container: FrameLayout) {
        // Ignore a result from a builder that has been released or replaced in the meantime
        if (overlayView == null || lottieBuilder !== builder) {
            return
        }
        // Clears any earlier player so players are not stacked.
        container.removeAllViews()
        val lottiePlayer = builder.getLottiePlayer()
        container.addView(lottiePlayer, FrameLayout.LayoutParams(-1, -1))
        lottiePlayer.play()
    }

    private fun createOverlay(): View {
        // Inflated without attaching so show can add it with match-parent layout params.
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.biz_view_page_mode_onboarding, parent, false)
        OverlayAttachStateListener(this).also {
            attachStateListener = it
            view.addOnAttachStateChangeListener(it)
        }
        // Consume all touches so the content below the overlay can't be used
        view.setOnTouchListener(OnboardingTouchListener())
        view.findViewById<TextView>(R.id.tv_page_mode_onboarding_acknowledge).setOnClickListener(OnboardingClickListener(this))
        return view
    }

    private fun updateMask() {
        val view = overlayView ?: return
        val target = targetRect ?: return
        // A null result means either the parent is not laid out yet (a layout listener is now
        // waiting) or the conversion failed; either way the mask stays unset.
        val maskRect = calculateMaskRect(target) ?: return
        view.findViewById<PageModeOnboardingMaskView>(R.id.v_page_mode_onboarding_mask).setHighlightTarget(maskRect)
        centerContent(view)
        // This must be set before addPreDrawListener, because onViewAttachedChecked reports
        // display only when the overlay is positioned.
        overlayPositioned = true
        addPreDrawListener(view)
    }

    private fun calculateMaskRect(screenTarget: Rect): Rect? {
        // Retry once the parent has been laid out
        if (!parent.isLaidOut) {
            addLayoutListener()
            return null
        }
        // Once the parent is laid out, any pending layout listener is no longer needed.
        removeLayoutListener()
        val location = IntArray(2)
        // The parent's screen position is passed as the offset, so the converted rect is relative
        // to the parent that the mask fills.
        parent.getLocationOnScreen(location)
        val parentRect = PageModeOnboardingLayoutCalculator.toParentCoordinates(
                PageModeOnboardingLayoutCalculator.Rect(
                        screenTarget.left,
                        screenTarget.top,
                        screenTarget.right,
                        screenTarget.bottom
                ),
                true,
                location[0],
                location[1]
        ) ?: return null
        return Rect(parentRect.left, parentRect.top, parentRect.right, parentRect.bottom)
    }

    private fun centerContent(view: View) {
        view.findViewById<View>(R.id.ll_page_mode_onboarding_content).updateLayoutParams<FrameLayout.LayoutParams> {
            gravity = Gravity.CENTER
        }
    }

    private fun addLayoutListener() {
        // Keeps at most one layout listener on the parent, however many times updateMask retries.
        if (layoutChangeListener != null) {
            return
        }
        layoutChangeListener = OnboardingLayoutListener(this).also {
            parent.addOnLayoutChangeListener(it)
        }
    }

    internal fun addPreDrawListener(view: View) {
        // Adds at most one listener at a time, and none after display has been reported.
        if (displayNotified || preDrawListener != null) {
            return
        }
        // Reports the overlay as displayed on its first draw after the mask is in place
        val listener = OnboardingPreDrawListener(this, view)
        // The field is set only when the listener is actually added, so a later call can still try
        // again if the observer was dead.
        if (view.viewTreeObserver.isAlive) {
            preDrawListener = listener
            view.viewTreeObserver.addOnPreDrawListener(listener)
        }
    }

    internal fun removePreDrawListener(view: View?) {
        val listener = preDrawListener ?: return
        // The field is cleared even when the observer is dead, so addPreDrawListener is not
        // blocked afterwards.
        if (view != null && view.viewTreeObserver.isAlive) {
            view.viewTreeObserver.removeOnPreDrawListener(listener)
        }
        preDrawListener = null
    }

    private fun removeLayoutListener() {
        layoutChangeListener?.let(parent::removeOnLayoutChangeListener)
        layoutChangeListener = null
    }

    private fun removeAttachListener(view: View) {
        attachStateListener?.let(view::removeOnAttachStateChangeListener)
        attachStateListener = null
    }

    /**
     * releaseLottie runs first and sets lottieBuilder to null, so any attach posted earlier is
     * rejected by showLottie. The attach listener is removed before the view leaves its parent, so
     * detaching does not call back into this object.
     */
    fun removeOverlay() {
        val view = overlayView ?: return
        releaseLottie(view)
        view.setOnTouchListener(null)
        view.findViewById<TextView>(R.id.tv_page_mode_onboarding_acknowledge).setOnClickListener(null)
        removeLayoutListener()
        removePreDrawListener(view)
        removeAttachListener(view)
        targetRect = null
        overlayPositioned = false
        overlayView = null
        (view.parent as? ViewGroup)?.removeView(view)
    }

    private fun releaseLottie(view: View) {
        lottieBuilder?.apply {
            // Clearing the callback stops a late success from posting an attach for a builder that
            // is being destroyed.
            setAnimationInitCallback(null)
            lottiePlayer?.stop()
            destroy()
        }
        lottieBuilder = null
        // Resetting this lets the next show start a new load.
        lottieLoading = false
        view.findViewById<FrameLayout>(R.id.fl_page_mode_onboarding_lottie).removeAllViews()
    }

    companion object {
        /** The posted lottie attach (listeners2 piece). */
        @JvmStatic
        fun showLottieSafely(overlay: PageModeOnboardingOverlay, builder: BeeLottiePlayerBuilder, container: FrameLayout) =
            overlay.showLottie(builder, container)

        @JvmStatic
        fun onOverlayTouch(view: View, event: MotionEvent): Boolean = true

        @JvmStatic
        fun onAcknowledgeClicked(overlay: PageModeOnboardingOverlay, view: View) {
            // The overlay is removed before onAcknowledge, so the callback sees the overlay
            // already gone.
            overlay.removeOverlay()
            overlay.onAcknowledge()
        }

        @JvmStatic
        fun dispatchLayout(overlay: PageModeOnboardingOverlay, view: View, left: Int, top: Int, right: Int, bottom: Int,
                           oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            // The new and old bounds are ignored; only whether the parent is laid out decides if
            // the mask is retried.
            if (overlay.parent.isLaidOut) {
                overlay.removeLayoutListener()
                overlay.updateMask()
            }
        }

        // Reports the overlay as displayed on its first draw after the mask is in place
        @JvmStatic
        fun onViewAttachedChecked(overlay: PageModeOnboardingOverlay, view: View): Boolean {
            // The listener is removed first, so each registration leads to at most one check; the
            // function returns true in every case.
            overlay.removePreDrawListener(view)
            // The identity check rejects a callback for a view that was removed or replaced.
            if (view === overlay.overlayView
                && view.isAttachedToWindow
                && view.visibility == View.VISIBLE
                && overlay.overlayPositioned
                && !overlay.displayNotified) {
                overlay.displayNotified = true
                overlay.onDisplayed()
            }
            return true
        }
    }
}
