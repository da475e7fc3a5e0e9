/*
 * Shows one guide bar at a time inside a host FrameLayout during a live call, using a repository
 * of guide state and a policy object to decide when. A connect success for a new session
 * increments the stored count, then either shows the guide at once or arms a 60-second foreground
 * timer. When that timer fires, it rechecks the policy with 60000 ms elapsed. Showing records the
 * trigger, adds the bar and schedules a 10-second auto-dismiss. Going to the background or leaving
 * the page cancels both timers and dismisses the bar. Every timer is posted on the host view, so
 * removeCallbacks on that same view is what cancels it.
 */
package com.pelrilia.leopard.livecall.realtimeactivity

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.dp2px

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class LiveCallRealtimeActivityGuideController(
    private val host: FrameLayout,
    private val repository: LiveCallRealtimeActivityGuideStateRepository,
    private val isSupported: () -> Boolean,
) {
    private var guideBar: LiveCallRealtimeActivityGuideBar? = null
    /**
     * The last session already counted, so a repeated connect success for that id neither
     * increments the count nor re-evaluates; only handlePageWillDisappear clears it.
     */
    private var handledConnectSessionId: String? = null
    private var foreground = true
    /**
     * The threshold timer is armed only while this is true, so returning to the foreground before
     * any connect success arms nothing.
     */
    private var connectedInCurrentPage = false
    /**
     * Pending runnables are kept so they can be removed from the host's queue; null means nothing
     * is scheduled.
     */
    private var thresholdRunnable: Runnable? = null
    private var dismissRunnable: Runnable? = null

    fun handleAppDidEnterBackground() {
        foreground = false
        resetTimers()
        dismissGuide()
    }

    fun handleAppWillEnterForeground() {
        foreground = true
        startForegroundThresholdTimerIfNeeded()
    }

    fun handleConnectSuccess(sessionId: String) {
        if (!isSupported() || handledConnectSessionId == sessionId) {
            return
        }
        handledConnectSessionId = sessionId
        foreground = true
        connectedInCurrentPage = true
        // The incremented state returned here is what the policy evaluates.
        val state = repository.incrementConnectSuccess()
        val decision = LiveCallRealtimeActivityGuidePolicy.evaluateConnectSuccess(state)
        val trigger = decision.trigger
        if (decision.shouldShow && trigger != null) {
            showGuide(trigger)
            return
        }
        // If the policy does not show the guide now, fall back to the timer, which arms itself
        // only for the foreground-duration block.
        startForegroundThresholdTimerIfNeeded()
    }

    fun handlePageWillDisappear() {
        foreground = false
        connectedInCurrentPage = false
        handledConnectSessionId = null
        resetTimers()
        dismissGuide()
    }

    fun invalidate() {
        handlePageWillDisappear()
    }

    fun dismissGuide() {
        val currentGuideBar = guideBar
        // With no bar tracked, the host is cleared and hidden directly.
        if (currentGuideBar == null) {
            host.removeAllViews()
            host.visibility = View.GONE
            return
        }
        // The field is cleared before the animated dismiss, so a show can run meanwhile; its new
        // child then keeps hideHostIfEmpty from hiding the host.
        guideBar = null
        currentGuideBar.dismiss { hideHostIfEmpty(this) }
    }

    fun showGuide(trigger: LiveCallRealtimeActivityGuideTrigger, markShown: Boolean = true) {
        // Allows at most one bar and never shows while in the background.
        if (!isSupported() || !foreground || guideBar != null) {
            return
        }
        resetThresholdTimer()
        // Passing markShown = false displays the bar without recording it in the repository.
        if (markShown) {
            repository.markShown(trigger)
        }
        host.removeAllViews()
        host.visibility = View.VISIBLE
        host.bringToFront()
        val nextGuideBar = LiveCallRealtimeActivityGuideBar(host.context) { acknowledgeAndDismiss(this) }
        guideBar = nextGuideBar
        host.addView(
            nextGuideBar,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 54.dp2px()).apply {
                leftMargin = 11.dp2px()
                // The negative margin pulls the bar 5 dp upward.
                topMargin = (-5).dp2px()
                rightMargin = 11.dp2px()
            },
        )
        nextGuideBar.animateIn()
        // Any earlier auto-dismiss is cancelled before the new 10-second one is posted.
        resetDismissTimer()
        val nextDismissRunnable = Runnable { onDismissTimerElapsed(this) }
        dismissRunnable = nextDismissRunnable
        host.postDelayed(nextDismissRunnable, 10000L)
    }

    fun startForegroundThresholdTimerIfNeeded() {
        if (!isSupported() || !foreground || !connectedInCurrentPage || guideBar != null) {
            return
        }
        val state = repository.readState()
        // Arm the timer only when the foreground duration is what blocks the guide.
        val decision = LiveCallRealtimeActivityGuidePolicy.evaluateForegroundDuration(state, 0L)
        // A show decision at zero elapsed time, or any other blocked reason, arms nothing and
        // shows nothing here.
        if (decision.blockedReason != LiveCallRealtimeActivityGuideBlockedReason.FOREGROUND_DURATION_NOT_REACHED) {
            return
        }

        // Replaces a pending threshold runnable so only one is ever queued.
        resetThresholdTimer()
        val nextThresholdRunnable = Runnable { onThresholdElapsed(this) }
        thresholdRunnable = nextThresholdRunnable
        host.postDelayed(nextThresholdRunnable, 60000L)
    }

    fun resetTimers() {
        resetThresholdTimer()
        resetDismissTimer()
    }

    fun resetThresholdTimer() {
        thresholdRunnable?.let { host.removeCallbacks(it) }
        thresholdRunnable = null
    }

    fun resetDismissTimer() {
        dismissRunnable?.let { host.removeCallbacks(it) }
        dismissRunnable = null
    }

    companion object {
        // The guide's lambdas (lens GuideControllerInvoker and RealtimeActivityGuideRunnable call them too).
        @JvmStatic
        fun hideHostIfEmpty(controller: LiveCallRealtimeActivityGuideController): Any = with(controller) {
            if (host.childCount == 0) {
                host.visibility = View.GONE
            }
            Unit
        }

        @JvmStatic
        fun acknowledgeAndDismiss(controller: LiveCallRealtimeActivityGuideController): Any = with(controller) {
            // The acknowledgement is recorded, and the pending auto-dismiss cancelled, before the
            // bar is removed.
            repository.markAcknowledged()
            resetDismissTimer()
            dismissGuide()
            Unit
        }

        @JvmStatic
        fun onDismissTimerElapsed(controller: LiveCallRealtimeActivityGuideController) = with(controller) {
            // The runnable has already run, so only the reference is dropped.
            dismissRunnable = null
            dismissGuide()
        }

        @JvmStatic
        fun onThresholdElapsed(controller: LiveCallRealtimeActivityGuideController) = with(controller) {
            thresholdRunnable = null
            val elapsedState = repository.readState()
            // The full 60000 ms is passed as elapsed foreground time; showGuide's own checks still
            // apply.
            val elapsedDecision = LiveCallRealtimeActivityGuidePolicy.evaluateForegroundDuration(elapsedState, 60000L)
            val thresholdTrigger = elapsedDecision.trigger
            if (elapsedDecision.shouldShow && thresholdTrigger != null) {
                showGuide(thresholdTrigger)
            }
        }
    }
}
