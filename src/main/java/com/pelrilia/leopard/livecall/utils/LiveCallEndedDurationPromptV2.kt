/*
 * Shows a floating feedback card at the top of an Activity's decor view after a call of at least
 * one second, then slides it away. showHangupSummary picks the Activity and moves to the UI
 * thread, where showHangupSummaryInDecor removes any earlier card, inflates and places the new
 * one, wires its thumbs, plays the drop-in and schedules a drop-out after 3500 ms. The object
 * keeps a weak reference to the current card and its pending dismiss runnable; dismissCurrentView
 * and removePrompt clear them. A thumb click closes the card and opens a like or dislike feedback
 * dialog, but only on a FragmentActivity.
 */
package com.pelrilia.leopard.livecall.utils

import android.app.Activity
import android.support.v4.app.FragmentActivity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.chat.dialog.DialogueFeedbackDialog
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.livecall.R
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import java.lang.ref.WeakReference

/**
 * 通话挂断后直接处理反馈
 */
@MpaasClassInfo(
    BundleName = "multiplatform-phone-product_lens",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-phone-product_lens"
)
object LiveCallEndedDurationPromptV2 {
    private val logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("LiveCallEndedDurationPromptV2")
    /**
     * Weak, so this singleton does not hold the card, and through it the Activity, after the
     * window is gone.
     */
    private var currentViewRef: WeakReference<View>? = null
    /**
     * Kept so dismissCurrentView can cancel the auto-dismiss before it fires on a card that was
     * already removed.
     */
    private var dismissRunnable: Runnable? = null

    /**
     * 显示挂断后的悬浮卡片
     */
    fun showHangupSummary(
        activity: Activity?,
        durationMs: Long,
        sessionId: String = "",
        tid: String = ""
    ) {
        // 通话时间不足1秒，不显示
        if (durationMs < 1000L) {
            // For example, 999 ms is skipped and 1000 ms is shown.
            logger.info("showHangupSummary skip, 通话时间不足1秒 durationMs=$durationMs")
            return
        }

        // A null activity falls back to the top Activity; if both are null, nothing is shown.
        val targetActivity = activity ?: ActivityHelper.getTopActivity() ?: run {
            logger.info("showHangupSummary skip, no activity")
            return
        }

        // 确保在主线程执行 UI 操作
        targetActivity.runOnUiThread { showHangupSummaryInDecor(targetActivity, sessionId, tid) }
    }

    /** The card shown in the Activity's DecorView (the UI-thread part of showHangupSummary). */
    @JvmStatic
    fun showHangupSummaryInDecor(targetActivity: Activity, sessionId: String, tid: String) {
        // 通话结束后在 Activity 的 DecorView 内显示总结信息
        try {
            // Runs first so at most one card sits in the decor and the old card's pending
            // auto-dismiss is cancelled.
            dismissCurrentView()
            // The placement below relies on FrameLayout params, so any other decor type shows
            // nothing.
            val decorView = targetActivity.window.decorView as? FrameLayout ?: run {
                logger.info("showHangupSummary skip, decorView is not FrameLayout")
                return
            }

            // Inflate layout
            val inflater = LayoutInflater.from(targetActivity)
            // With attachToRoot false, the view gets the decor's layout params but is not attached
            // yet; it is added only after its listeners are set.
            val floatingView = inflater.inflate(
                R.layout.biz_layout_live_call_ended_duration_prompt_v2,
                decorView,
                false
            )

            // Top margin: 50dp below the status bar
            val marginTop = DisplayUtils.getStatusBarHeight(targetActivity) + DisplayUtils.dpToPx(50f)

            // LayoutParams
            val layoutParams = floatingView.layoutParams as? FrameLayout.LayoutParams
                ?: FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )

            // The offset from the top is status bar height plus 50 dp; for example, a 72 px status
            // bar and dpToPx(50f) returning 150 give topMargin 222.
            layoutParams.gravity = Gravity.TOP
            layoutParams.topMargin = marginTop

            // Setup Click Listeners
            setupClickListeners(floatingView, targetActivity, sessionId, tid)

            // Added before prepareDropInState, but in the same UI-thread call, so the hidden start
            // values are set before the card can be drawn.
            decorView.addView(floatingView, layoutParams)
            currentViewRef = WeakReference(floatingView)

            // Initial state: Invisible above
            prepareDropInState(floatingView)

            // Play Entrance Animation
            animateDropIn(floatingView)

            // Auto dismiss after 3.5 seconds
            val autoDismiss = Runnable {
                // Captures floatingView rather than reading currentViewRef, so the runnable only
                // acts on the card it was posted for.
                animateDropOut(floatingView)
            }
            dismissRunnable = autoDismiss
            // The 3500 ms is counted from adding the card and includes the 300 ms drop-in.
            floatingView.postDelayed(autoDismiss, 3500L)

        } catch (e: Exception) {
            // Errors are only logged, so the caller keeps running with no card shown or with only
            // part of the setup done.
            logger.error("showHangupSummary failed", e)
        }
    }

    /**
     * Removes the card at once with no exit animation, and clears the state even if the weak
     * referent was already collected.
     */
    fun dismissCurrentView() {
        currentViewRef?.get()?.let { oldView ->
            dismissRunnable?.let { oldView.removeCallbacks(it) }
            dismissRunnable = null
            removeViewFromParent(oldView)
        }
        currentViewRef = null
        dismissRunnable = null
    }

    fun removeViewFromParent(view: View) {
        // Does nothing when the view is already detached, for example when a drop-out ends after
        // dismissCurrentView removed it.
        val parent = view.parent as? ViewGroup ?: return
        parent.removeView(view)
    }

    /**
     * Uses the same values as the drop-out's end state (alpha 0, 80 dp up), so entry and exit
     * mirror each other.
     */
    fun prepareDropInState(view: View) {
        view.alpha = 0f
        view.translationY = -DisplayUtils.dpToPx(80f).toFloat()
    }

    fun setupClickListeners(
        floatingView: View,
        activity: Activity,
        sessionId: String,
        tid: String
    ) {
        // If an id is missing, the lookup gives null and that thumb gets no listener.
        val thumbUp = floatingView.findViewById<ImageView>(R.id.iv_live_call_ended_thumb_up)
        var thumbDown = floatingView.findViewById<ImageView>(R.id.iv_live_call_ended_thumb_down)
        thumbUp?.setOnClickListener { onThumbUp(activity, sessionId, tid, it) }
        thumbDown?.setOnClickListener { onThumbDown(activity, sessionId, tid, it) }
    }

    // The thumbs' click bodies (lens LiveCallEndedPromptClickListener calls them too).
    @JvmStatic
    fun onThumbUp(activity: Activity, sessionId: String, tid: String, view: View?) {
        logger.info("click thumb up")
        // The card is removed immediately, not animated out, before the dialog opens.
        dismissCurrentView()
        showFeedbackDialog(activity, "liveCallLike", sessionId, tid)
    }

    @JvmStatic
    fun onThumbDown(activity: Activity, sessionId: String, tid: String, view: View?) {
        logger.info("click thumb down")
        dismissCurrentView()
        showFeedbackDialog(activity, "liveCallDislike", sessionId, tid)
    }

    fun animateDropIn(view: View) {
        // post defers the animation to a later UI-loop message, after the hidden start state is in
        // place.
        view.post { showPrompt(view) }
    }

    @JvmStatic
    fun showPrompt(view: View) {
        // Over 300 ms, the card moves from the prepared state to fully opaque at its laid-out
        // position.
        view.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(300)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    /** The auto-dismiss of the card (lens ViewActionRunnable 2). */
    @JvmStatic
    fun hidePrompt(view: View) = animateDropOut(view)

    fun animateDropOut(view: View) {
        val translationYTarget = -DisplayUtils.dpToPx(80f).toFloat()
        // When the animation ends, removePrompt detaches the card.
        view.animate()
            .alpha(0f)
            .translationY(translationYTarget)
            .setDuration(300)
            .setInterpolator(AccelerateInterpolator())
            .withEndAction { removePrompt(view) }
            .start()
    }

    @JvmStatic
    fun removePrompt(view: View) {
        removeViewFromParent(view)
        // Only clears the state if this view is still the current card, so an older card's late
        // end action cannot wipe a newer card's state.
        if (currentViewRef?.get() == view) {
            currentViewRef = null
            dismissRunnable = null
        }
    }

    fun showFeedbackDialog(
        activity: Activity,
        itemType: String,
        sessionId: String,
        tid: String
    ) {
        // Callers with a plain Activity get no dialog; only a log line.
        val fragmentActivity = activity as? FragmentActivity ?: run {
            logger.info("showFeedbackDialog skip, activity is not FragmentActivity")
            return
        }
        try {
            val dialog = DialogueFeedbackDialog().apply {
                this.itemType = itemType
                this.queryId = ""
                this.sessionId = sessionId
                this.tid = tid
                enableInput = true
                // Only the like type gets a custom title and hint; dislike keeps the dialog's
                // defaults.
                if (itemType == "liveCallLike") {
                    feedbackTitle = "谢谢鼓励，请问是哪些体验打动了你？"
                    feedbackHint = "请描述让你觉得很不错的体验"
                }
            }
            dialog.show(fragmentActivity)
        } catch (ex: Exception) {
            logger.error("showFeedbackDialog failed", ex)
        }
    }
}
