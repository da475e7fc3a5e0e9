/*
 * Builds the call's three-button control bar into a slot the container provides. Its icons and
 * enabled states are derived from micMuted, rtcConnected, forceDark and the camera config. Every
 * state change goes through refreshButtons, which skips views that are absent, so callbacks may
 * arrive before attachBottomSlot or after tearDownBar. An entry animation that
 * onWillShowForContainer asks for is parked in pendingEntryAnimation until the bar exists. It then
 * waits for a layout pass so that the hang-up button's width is known. Mic, video and hang-up
 * actions go to the container component and the live call API.
 */
package com.pelrilia.leopard.livecall.container

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.livecall.LiveCallInstance
import com.pelrilia.leopard.livecall.R
import com.pelrilia.leopard.livecall.camera.LiveCallVideoController
import com.pelrilia.leopard.livecall.session.ILiveCallSession
import com.pelrilia.leopard.livecall.utils.LiveCallConfigUtils

/**
 * The call's bottom control bar in the container's bottom slot: video (camera), mic and hang-up
 * buttons, their state while the call connects, and the entry animation that widens the
 * hang-up button when the call page opens.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class LiveCallBottomBarLogic(private val component: LiveCallContainerComponent) {
    /**
     * Each new run cancels and replaces the previous one, so two animators never drive the same
     * views.
     */
    var entryAnimator: Animator? = null
    private var barView: LinearLayout? = null
    /**
     * Holds the video button: its icon follows the camera state, and a tap calls onVideoClick.
     */
    private var speakerView: ImageView? = null
    private var micView: ImageView? = null
    private var closeView: ImageView? = null
    private var session: ILiveCallSession? = null
    private var micMuted = false
    private var rtcConnected = false
    private var forceDark = false
    /**
     * Set when an entry animation is wanted but cannot start yet. It is cleared once the animation
     * is scheduled, or when entry runs without animation.
     */
    private var pendingEntryAnimation = false

    fun attachBottomSlot(slot: ViewGroup) {
        val context = slot.context
        val size = 56.dp2px()
        val bar = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
        }
        // Each button is 56 dp square with 16 dp on both sides and is appended in call order, so
        // the bar reads video, mic, hang-up.
        fun button(icon: Int, click: (View) -> Unit) = ImageView(context).apply {
            setImageResource(icon)
            scaleType = ImageView.ScaleType.CENTER
            setOnClickListener { click(it) }
            bar.addView(this, LinearLayout.LayoutParams(size, size).apply { marginStart = 16.dp2px(); marginEnd = 16.dp2px() })
        }
        speakerView = button(R.drawable.livecall_icon_camera_off) { onVideoClick() }
        micView = button(R.drawable.livecall_icon_microphone_fill) { performMicClick() }
        closeView = button(R.drawable.livecall_icon_close) { hangUpFromUserClick() }
        slot.removeAllViews()
        slot.addView(bar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        barView = bar
        // New views start with default images, so the current state is applied at once. An entry
        // animation requested before the slot existed starts now.
        refreshButtons()
        if (pendingEntryAnimation) startEntryAnimation()
    }

    fun tearDownBar() {
        // Cancelled before the views go, so its update listener stops writing to detached views.
        entryAnimator?.cancel()
        entryAnimator = null
        (barView?.parent as? ViewGroup)?.removeView(barView)
        barView = null
        speakerView = null
        micView = null
        closeView = null
    }

    fun onWillShowForContainer(session: ILiveCallSession, withAnimation: Boolean, fromMainChatPanelOpen: Boolean, coordinatorDriven: Boolean, isFromHistory: Boolean) {
        this.session = session
        // Each show starts unmuted and not connected, so the mic and video buttons stay disabled
        // until onRTCConnected.
        micMuted = false
        rtcConnected = false
        // If the bar is not attached yet, the flag waits for attachBottomSlot.
        pendingEntryAnimation = withAnimation && !coordinatorDriven && LiveCallConfigUtils.getCoordinatedEntryAnimEnable()
        barView?.visibility = View.VISIBLE
        refreshButtons()
        if (pendingEntryAnimation && barView != null) startEntryAnimation()
    }

    fun openLiveCall(session: ILiveCallSession, isStartVideo: Boolean) {
        this.session = session
        session.connectRTC(true)
        if (isStartVideo) component.openVideo()
    }

    fun prepareEntryWithoutAnimation(entryType: Int): LiveCallBottomNavTransitionCoordinator.CapsuleTargets {
        // Stops any animated entry so that only the coordinator moves the buttons. The returned
        // targets hold nulls when the bar is not attached.
        pendingEntryAnimation = false
        entryAnimator?.cancel()
        barView?.visibility = View.VISIBLE
        return LiveCallBottomNavTransitionCoordinator.CapsuleTargets(entryType, closeView, micView, speakerView)
    }

    private fun startEntryAnimation() {
        val root = barView ?: return
        // Returns before clearing the flag when a view is missing, so the animation stays pending
        // for the next attach.
        val close = closeView ?: return
        pendingEntryAnimation = false
        // Runs after a layout pass, when the hang-up button has a measured width to animate to.
        root.viewTreeObserver.addOnGlobalLayoutListener(PlayEntryAnimationListener(root, this, close))
    }

    /** Widens the hang-up button from the others' size to its final width while they fade in. */
    fun prepareAndStartEntryAnimation(root: View, close: View) {
        val mic = micView ?: return
        val speaker = speakerView ?: return
        val finalCloseWidth = close.width
        entryAnimator?.cancel()
        entryAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300L
            addUpdateListener {
                val f = it.animatedValue as Float
                mic.alpha = f
                speaker.alpha = f
                // The width goes from 60% to 100% of the final width. For a final width of 200 px,
                // f = 0.5 gives (200 * 0.8).toInt() = 160 px. Reassigning layoutParams requests a
                // layout on every frame.
                close.layoutParams = close.layoutParams.apply { width = (finalCloseWidth * (0.6f + 0.4f * f)).toInt() }
            }
            addListener(EntryAnimatorListener(this@LiveCallBottomBarLogic, close, mic, speaker, finalCloseWidth))
            start()
        }
    }

    fun finalizeEntryAnimation(close: View, mic: View, speaker: View, finalCloseWidth: Int) {
        mic.alpha = 1f
        speaker.alpha = 1f
        close.layoutParams = close.layoutParams.apply { width = finalCloseWidth }
    }

    fun performMicClick() {
        if (micMuted) setMicUnmute() else {
            component.closeMic()
            setMicMute()
        }
    }

    /**
     * Only records the state and redraws; it does not close the mic, so the caller must have done
     * that, as performMicClick does.
     */
    fun setMicMute() {
        micMuted = true
        refreshButtons()
    }

    fun setMicUnmute() {
        component.openMic(null)
        micMuted = false
        refreshButtons()
    }

    private fun onVideoClick() {
        if (!LiveCallConfigUtils.isCameraEnabled()) return
        // Only STARTED closes video. Every other state, STARTING included, asks the component to
        // open it.
        if (component.liveCallVideoController?.state == LiveCallVideoController.VideoState.STARTED) component.closeVideo(true) else component.openVideo()
    }

    fun onVideoStateChanged(state: LiveCallVideoController.VideoState) {
        speakerView?.setImageResource(
            if (component.isVideoModeEnabled(state)) R.drawable.livecall_icon_camera else R.drawable.livecall_icon_camera_off
        )
    }

    fun hangUpFromUserClick() {
        closeLiveCall(true)
    }

    /**
     * Hangs up: the container closes (video first, then the hang-up summary) and the session is
     * released. Without the hang-up prompt (history pages) it closes as a plain close.
     */
    fun closeLiveCall(showHangupToast: Boolean) {
        val reason = if (showHangupToast) LiveCallHangupReason.HANGUP else LiveCallHangupReason.OTHER
        // The container is hidden first, then the session is released. Clearing session stops
        // onResumeIfOpen from reopening the mic.
        component.hideLiveCallContainer(true, reason)
        LiveCallInstance.getLiveCallApi().release(true, reason.value)
        session = null
    }

    fun closeLiveCallForHostTabSwitch() {
        // Same order as closeLiveCall, but with false for both calls and always OTHER as the
        // reason.
        component.hideLiveCallContainer(false, LiveCallHangupReason.OTHER)
        LiveCallInstance.getLiveCallApi().release(false, LiveCallHangupReason.OTHER.value)
        session = null
    }

    fun reportVideoCloseOnInterrupt(bizType: String?) {
        if (component.liveCallVideoController?.state == LiveCallVideoController.VideoState.STARTED) {
            component.logger.info("video closed on interrupt, bizType=$bizType")
        }
    }

    fun setForceDarkMode(forceDark: Boolean) {
        this.forceDark = forceDark
        refreshButtons()
    }

    fun applyOpenNavChrome() {
        barView?.visibility = View.VISIBLE
    }

    fun onLiveCallSecondaryPageShown() {
        barView?.visibility = View.VISIBLE
    }

    fun onLiveCallSecondaryPageHidden() {
        entryAnimator?.cancel()
        barView?.visibility = View.GONE
    }

    fun onRTCConnecting() {
        // Reconnecting and disconnected also land here, so the mic and video buttons are disabled
        // until onRTCConnected.
        rtcConnected = false
        refreshButtons()
    }

    fun onRTCReconnecting() = onRTCConnecting()

    fun onRTCConnected() {
        rtcConnected = true
        refreshButtons()
    }

    fun onRTCDisconnected() = onRTCConnecting()

    fun onAudioPlayStart() = refreshButtons()

    fun onAudioPlayProgress() = Unit

    fun onAudioPlayEnd() = refreshButtons()

    fun onOutputQuestion() = refreshButtons()

    fun onEnterBackground() {
        // end() jumps the animator to its final values, unlike cancel() elsewhere, so the bar is
        // complete when the user returns.
        entryAnimator?.end()
    }

    fun onEnterForeground() = refreshButtons()

    /** Back in foreground with the call still open: the mic follows the button again. */
    fun onResumeIfOpen() {
        // Needs a session held here, an open session in the API and a mic the user left unmuted.
        // If any of these is missing, the mic is left as it is.
        if (session != null && LiveCallInstance.getLiveCallApi().isLiveCallSessionOpen() && !micMuted) component.openMic(null)
    }

    private fun refreshButtons() {
        micView?.setImageResource(if (micMuted) R.drawable.livecall_icon_microphone_off else R.drawable.livecall_icon_microphone_fill)
        micView?.isEnabled = rtcConnected
        // The video button needs both a connected RTC and the camera enabled in config. When the
        // camera is disabled, it is removed from layout.
        speakerView?.isEnabled = rtcConnected && LiveCallConfigUtils.isCameraEnabled()
        speakerView?.visibility = if (LiveCallConfigUtils.isCameraEnabled()) View.VISIBLE else View.GONE
        barView?.alpha = if (forceDark) 0.9f else 1f
    }

    companion object {
        @JvmStatic
        fun onBarClick(view: View) {
            view.performClick()
        }

        @JvmStatic
        fun onBarAnimationUpdate(view: View, logic: LiveCallBottomBarLogic, animator: ValueAnimator) {
            view.alpha = animator.animatedFraction
        }

        @JvmStatic
        fun onBarAnimationUpdate(activity: Activity, animator: ValueAnimator) {
            // Finds the bar by id in the activity's decor view. A missing window or view makes
            // this a no-op.
            activity.window?.decorView?.findViewById<View>(R.id.livecall_bottom_control_bar)?.alpha = animator.animatedFraction
        }

        @JvmStatic
        fun runPostedTask(logic: LiveCallBottomBarLogic) {
            logic.refreshButtons()
        }

        /**
         * Null while no bar is attached.
         */
        @JvmStatic
        fun resolveBottomBarComponent(logic: LiveCallBottomBarLogic): View? = logic.barView
    }
}
