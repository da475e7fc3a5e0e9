/*
 * Builds a full-screen popup that dims the screen with a mask and slides a bottom-anchored content
 * panel up on show and down on hide. Construction builds the root, container and mask views once;
 * each show asks the subclass for a fresh panel, adds it invisible, waits for its first layout to
 * get a height, then calls animateShow. An animated dismiss runs animateHide and closes the window
 * when the slide ends or is cancelled. The touch interceptor records whether the outside touch
 * that closed the popup landed on the anchor view, and the dismiss listener can read that flag.
 */
package com.pelrilia.leopard.flashApp.popup

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.RectF
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.PopupWindow

import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.popup.BottomPopupClickListener
import com.pelrilia.leopard.popup.BottomPopupContentSupplier
import com.pelrilia.leopard.popup.BottomPopupDismissListener
import com.pelrilia.leopard.popup.BottomPopupTouchListener

/**
 * 通用半弹出层封装
 */
@SuppressLint("ClickableViewAccessibility")
abstract class BaseBottomPopupWindow(var context: Context) {
    /**
     * Created in init, so it exists before show, dismiss or setOnDismissListener are called.
     */
    lateinit var popupWindow: PopupWindow
        private set
    private lateinit var rootLayout: FrameLayout
    private lateinit var containerLayout: FrameLayout
    private lateinit var maskView: View
    /**
     * Null until the first show, then replaced on each show; both animations fall back when it is
     * null or not yet measured.
     */
    protected var contentLayout: ViewGroup? = null
    /**
     * Reset to false on every show and set to true only by onPopupTouch.
     */
    protected var touchAnchorViewWhenDismiss = false
    protected var anchorView: View? = null
    protected abstract val logger: Logger
    /**
     * Called once per show; the returned panel's layout params are then overwritten with bottom
     * gravity.
     */
    protected abstract fun createContentLayout(context: Context, landscape: Boolean): ViewGroup
    /**
     * Slides the panel down by its own height over 200 ms while fading the mask out; the callback
     * runs on end and on cancel, so an interrupted hide still finishes. For example, a 600 px
     * panel goes from translationY 0 to 600.
     */
    fun animateHide(animFinishListener: () -> Unit) {
        logger.debug("animHide")
        val llContent = contentLayout
        if (llContent != null && llContent.height > 0) {
            // Detaching the old listener before cancelling keeps the earlier animation's cancel
            // callback from running.
            llContent.animate().setListener(null)
            llContent.animate().cancel()
            llContent.visibility = View.VISIBLE
            llContent.animate().translationY(llContent.height.toFloat()).setDuration(200).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    logger.debug("animHide, onAnimationCancel")
                    animFinishListener.invoke()
                }

                override fun onAnimationEnd(animation: Animator) {
                    logger.debug("animHide, onAnimationEnd")
                    animFinishListener.invoke()
                }

                override fun onAnimationStart(animation: Animator) {
                    logger.debug("animHide, onAnimationStart")
                }
            }).start()
            maskView.animate().cancel()
            maskView.animate().alpha(0f).setDuration(200).start()
        } else {
            logger.error("animShow, contentLayout is null, or contentLayout.height=" + llContent?.height)
            animFinishListener.invoke()
        }
    }

    /**
     * Places the panel one full height below its resting spot, then animates it to 0 while the
     * mask fades from 0 to 1. For example, a 600 px panel starts at translationY 600.
     */
    fun animateShow() {
        logger.debug("animShow")
        val llContent = contentLayout
        if (llContent != null && llContent.height > 0) {
            llContent.animate().setListener(null)
            llContent.animate().cancel()
            llContent.translationY = llContent.height.toFloat()
            llContent.visibility = View.VISIBLE
            llContent.animate().translationY(0f).setDuration(200).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    logger.debug("animShow, onAnimationCancel")
                }

                override fun onAnimationEnd(animation: Animator) {
                    logger.debug("animShow, onAnimationEnd")
                }

                override fun onAnimationStart(animation: Animator) {
                    logger.debug("animShow, onAnimationStart")
                }
            }).start()
            maskView.animate().cancel()
            maskView.alpha = 0f
            maskView.animate().alpha(1f).setDuration(200).start()
        } else {
            logger.error("animShow, contentLayout is null, or contentLayout.height=" + llContent?.height)
            // A panel with no height cannot be shown properly, so the window closes without
            // animation.
            dismiss(false)
        }
    }

    fun dismiss(anim: Boolean) {
        logger.debug("dismiss, anim=$anim, isShowing=$isShowing")
        if (!anim) {
            popupWindow.dismiss()
            return
        }
        // The supplier is passed as the hide-finished callback through an unchecked cast to a
        // function type.
        @Suppress("UNCHECKED_CAST")
        animateHide(BottomPopupContentSupplier(this) as () -> Unit)
    }

    val isShowing: Boolean
        get() = popupWindow.isShowing

    fun isTouchAnchorViewWhenDismiss(): Boolean {
        return touchAnchorViewWhenDismiss
    }

    /**
     * The listener is wrapped with this window so the callback receives it.
     */
    fun setOnDismissListener(listener: (BaseBottomPopupWindow) -> Unit) {
        popupWindow.setOnDismissListener(BottomPopupDismissListener(this, listener))
    }

    /**
     * Does nothing unless the context is an Activity that is not finishing or destroyed and has a
     * window.
     */
    fun show(anchorView: View) {
        val activity = context
        if (activity !is Activity || activity.isFinishing || activity.isDestroyed || activity.window == null) {
            logger.error("show, context is invalid, context=$context")
            return
        }
        this.anchorView = anchorView
        touchAnchorViewWhenDismiss = false
        // Falls back to portrait when no configuration is available.
        val orientation = activity.resources?.configuration?.orientation ?: Configuration.ORIENTATION_PORTRAIT
        val landscape = orientation == Configuration.ORIENTATION_LANDSCAPE
        val statusBarHeight: Int = DisplayUtils.getStatusBarHeight(context)
        logger.debug("show, this=" + this + ", orientation=" + orientation
                + ", isLandscape=" + landscape
                + ", decorView.width=" + activity.window.decorView.width
                + ", decorView.height=" + activity.window.decorView.height + ", statusBar=" + statusBarHeight)
        // In landscape the screen is not dimmed; only the panel shows.
        maskView.visibility = if (landscape) View.GONE else View.VISIBLE
        // Removes the previous panel so the container holds at most one.
        contentLayout?.let { containerLayout.removeView(it) }
        val llContent = createContentLayout(context, landscape)
        contentLayout = llContent
        // Height is 0 until the panel is measured, and animateShow needs a positive height, so it
        // waits for the first layout pass. The listener removes itself only when the observer is
        // still alive.
        llContent.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val viewTreeObserver = llContent.viewTreeObserver
                logger.debug("show, onGlobalLayout, isAlive=" + viewTreeObserver.isAlive
                        + ", contentLayout.height=" + llContent.height)
                if (viewTreeObserver.isAlive) {
                    animateShow()
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
        // Keeps the panel's own FrameLayout params if it has them, otherwise uses full width and
        // wrapped height.
        val layoutParams = llContent.layoutParams as? FrameLayout.LayoutParams
                ?: FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.BOTTOM
        if (landscape) {
            // Width becomes the decor view's height, centred, with a status-bar top margin. For
            // example, a 2400x1080 decor gives a 1080 px wide panel.
            layoutParams.width = activity.window.decorView.height
            layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            layoutParams.topMargin = statusBarHeight
        }
        llContent.layoutParams = layoutParams
        containerLayout.addView(llContent)
        // Stays invisible until animateShow has moved it off the bottom edge, so it never appears
        // at its final spot first.
        llContent.visibility = View.INVISIBLE
        popupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Clipping off lets the full-screen window extend past the normal screen area.
        popupWindow.isClippingEnabled = false
        // No gravity with offset 0,0 puts the window at the top-left, covering the screen.
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0)
    }

    /**
     * View tree is rootLayout, then containerLayout, which holds the mask and later the panel; the
     * mask starts fully transparent.
     */
    init {
        popupWindow = PopupWindow()
        rootLayout = FrameLayout(context)
        containerLayout = FrameLayout(context)
        maskView = View(context)
        containerLayout.addView(maskView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        maskView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_overlay_blur))
        maskView.alpha = 0f
        rootLayout.addView(containerLayout, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        popupWindow.contentView = rootLayout
        // Outside touches are delivered to the touch interceptor as ACTION_OUTSIDE events.
        popupWindow.isOutsideTouchable = true
        // onPopupClick below answers clicks on the root with an animated dismiss.
        rootLayout.setOnClickListener(BottomPopupClickListener(this))
        // Remembers whether the outside touch that dismisses the popup landed on the anchor view
        popupWindow.setTouchInterceptor(BottomPopupTouchListener(this))
    }

    companion object {
        /** The hide animation has finished (BottomPopupContentSupplier): the window closes. */
        @JvmStatic
        fun supplyContent(window: BaseBottomPopupWindow): Any {
            window.logger.debug("dismiss, hide anim finished")
            window.popupWindow.dismiss()
            return Unit
        }

        /**
         * Logs the anchor-touch flag, then hands the window to the caller's listener.
         */
        @JvmStatic
        fun onPopupDismiss(window: BaseBottomPopupWindow, listener: Function1<BaseBottomPopupWindow, Unit>) {
            window.logger.debug("onDismiss, this=" + window + ", isTouchAnchorViewWhenDismiss=" + window.touchAnchorViewWhenDismiss)
            listener.invoke(window)
        }

        @JvmStatic
        fun onPopupClick(window: BaseBottomPopupWindow, v: View?) { window.dismiss(true) }

        /**
         * Always returns false, so no touch is consumed. For ACTION_OUTSIDE it compares the raw
         * screen point with the anchor's on-screen bounds. For example, a 200x80 anchor at (100,
         * 2000) covers x 100 to 300 and y 2000 to 2080, so a touch at (150, 2030) sets the flag.
         */
        @JvmStatic
        fun onPopupTouch(window: BaseBottomPopupWindow, view: View?, event: MotionEvent): Boolean {
            val anchor = window.anchorView
            if (event.action == MotionEvent.ACTION_OUTSIDE) {
                // Without an anchor there are no bounds to test, so the flag stays false.
                if (anchor == null) {
                    window.logger.warn("onTouch, ACTION_OUTSIDE, anchorView is null")
                    return false
                }
                window.logger.debug("onTouch, ACTION_OUTSIDE,  v=" + view + ", x=" + event.rawX + ", y=" + event.rawY)
                val location = IntArray(2)
                anchor.getLocationOnScreen(location)
                val left = location[0].toFloat()
                if (RectF(left, location[1].toFloat(), anchor.width + left, location[1].toFloat() + anchor.height)
                                .contains(event.rawX, event.rawY)) {
                    window.logger.debug("onTouch, ACTION_OUTSIDE, touch in anchorView")
                    window.touchAnchorViewWhenDismiss = true
                }
            }
            // Returning false leaves the touch to the popup's normal handling.
            return false
        }
    }
}
