package com.pelrilia.leopard.livecall.container

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.alipay.android.phone.lens.obfuscated.ContainerClickListener
import com.alipay.android.phone.lens.obfuscated.LiveCallContainerDispatcher
import com.alipay.android.phone.lens.obfuscated.LiveCallContainerInvoker2
import com.alipay.android.phone.lens.obfuscated.LiveCallDispatcher
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bottomnavi.mvi.LiveCallTabClickTimestampHolder
import com.pelrilia.leopard.chat.element.livecall.ChatLiveCallContainerControl
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnBackPressedExtension
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.livecall.R
import com.pelrilia.leopard.livecall.animation.LiveCallChatBgAnimationComponent
import com.pelrilia.leopard.livecall.camera.LiveCallVideoController
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityActionHandler
import com.pelrilia.leopard.livecall.session.LiveCallSession
import com.pelrilia.leopard.livecall.subtitle.LiveCallSubtitleChatComponent
import com.pelrilia.leopard.livecall.tips.LiveCallTipsComponent
import com.pelrilia.leopard.livecall.topic.TopicGuideTagComponent
import com.pelrilia.leopard.livecall.ui.LiveCallRoleSelectDialog
import com.pelrilia.leopard.livecall.ui.LiveCallSceneMemberBarComponent
import com.pelrilia.leopard.livecall.ui.LiveCallSceneSelectDialog
import com.pelrilia.leopard.livecall.utils.LiveCallSp
import com.pelrilia.leopard.livecall.view.LiveCallSilenceDialog
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.reflect.KClass
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@MpaasClassInfo(
    BundleName = "multiplatform-phone-product_lens",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-phone-product_lens"
)
class LiveCallContainerComponent : UIComponent(),
    OnConfigurationChangedExtension,
    EventSubscriber,
    ChatLiveCallContainerControl,
    OnBackPressedExtension,
    LiveCallInteractionCallback,
    LiveCallPanelBridge,
    LiveCallRealtimeActivityActionHandler {

    internal lateinit var bottomBarLogic: LiveCallBottomBarLogic
    private var chatLiveContainer: RelativeLayout? = null
    private var componentContainer: ComponentContainer? = null
    internal var liveCallSession: LiveCallSession? = null
    internal val logger: Logger =
        ServiceLoader.findGlobalService(Logger::class).tag("LiveCall_ContainerComponent")
    private var liveCallSubtitleChatComponent: LiveCallSubtitleChatComponent? = null
    internal var liveCallVideoController: LiveCallVideoController? = null
    internal var liveCallViewModel: LiveCallViewModel? = null
    internal var realtimeActivityDisplayOverride: RealtimeActivityDisplayOverride? = null
    private var roleSelectDialog: LiveCallRoleSelectDialog? = null
    private var rtcEventJob: Job? = null
    private var sceneSelectDialog: LiveCallSceneSelectDialog? = null
    private var silenceOverlayDialog: LiveCallSilenceDialog? = null
    internal var tab3ClickTimestamp: Long = 0
    private var videoCameraSwitchView: ImageView? = null
    private var videoModePreviousSubtitleModeByUser: Boolean? = null
    private var videoModePreviousSubtitleOn: Boolean? = null
    private var openVideoFromSubtitleMode: Boolean = false

    fun applyVideoChromeForCurrentWindowMode() {
        // A floating window never keeps the forced-dark video chrome.
        if (liveCallVideoController?.isFloatingWindow == true) {
            applyForceDarkChromeForVideo(false)
            return
        }
        // When video was opened from subtitle mode, the current chrome is left as it is.
        if (openVideoFromSubtitleMode) {
            return
        }
        enterVideoChromeMode()
    }

    fun assemble() {
        componentContainer?.assemble(
            LiveCallContainerDispatcher(this, 5)
        )
        componentContainer?.components
    }

    fun bindRtcEvents(session: LiveCallSession?) {
        // Cancels the previous collector first so only one job reacts to RTC events.
        rtcEventJob?.cancel()
        rtcEventJob = componentScope.launch(block = runBindRtcEvents(session))
    }

    fun cancelRtcConnectedEffect() {
        // Cancels a running animation before resetting scale, so an interrupted effect cannot
        // leave the container partly scaled.
        chatLiveContainer?.animate()?.cancel()
        chatLiveContainer?.scaleX = 1.0f
        chatLiveContainer?.scaleY = 1.0f
    }

    fun clearRealtimeActivityDisplayOverride(override: RealtimeActivityDisplayOverride?) {
        // Identity check means a caller holding an older override cannot clear a newer one.
        if (realtimeActivityDisplayOverride === override) {
            realtimeActivityDisplayOverride = null
            updateRealtimeActivityForegroundServiceForCurrentSession()
        }
    }

    fun clearTab3ClickTimestamp() {
        tab3ClickTimestamp = 0
        LiveCallTabClickTimestampHolder.clearTab3Click()
    }

    fun clickSubtitleOnOff() {
        // Remember the user's explicit choice: the opposite of the current subtitle state
        val subtitleModeByUser = liveCallSubtitleChatComponent?.isSubtitleOn != true
        LiveCallSp.setSubtitleModeByUser(subtitleModeByUser, requireContext())
        dispatchUIEvent(
            LiveCallUIEvent.SubtitleOnOffFromClick
        )
    }

    fun closeLiveCall(showHangupToast: Boolean) {
        // Cleared before closing so the tab click is not applied to a later call.
        clearTab3ClickTimestamp()
        bottomBarLogic.closeLiveCall(showHangupToast)
    }

    fun closeLiveCallForHostTabSwitch() {
        bottomBarLogic.closeLiveCallForHostTabSwitch()
    }

    override fun closeMic() {
        logger.info("closeMic")
        liveCallSession?.closeMic()
        dispatchUIEvent(
            LiveCallUIEvent.MicOff
        )
    }

    override fun closeSpeaker(updateServer: Boolean) {
        logger.info("closeSpeaker")
        liveCallSession?.closeSpeaker(updateServer)
        dispatchUIEvent(
            LiveCallUIEvent.SpeakerOff
        )
    }

    fun closeVideo(notifyServer: Boolean) {
        logger.info("closeVideo notifyServer=$notifyServer")
        liveCallVideoController?.closeVideo(notifyServer)
    }

    fun closeVideoForInterrupt(bizType: String?) {
        bottomBarLogic.reportVideoCloseOnInterrupt(bizType)
        liveCallVideoController?.closeVideo(false)
    }

    /**
     * Aligns the camera switch's right edge with the subtitle button's right edge. Example:
     * container at x=0, width 1080, button at x=980, width 72 gives 1080 - 1052 = 28. Returns 12dp
     * when the button is absent, not yet measured, or extends past the container.
     */
    fun computeSwitchButtonMarginEnd(subtitleButton: View?, container: View): Int {
        val fallbackDp = dp2px(12)
        if (subtitleButton == null) {
            return fallbackDp
        }
        val subtitleWidth = subtitleButton.width
        if (subtitleWidth <= 0 || container.width <= 0) {
            return fallbackDp
        }
        val subtitleLoc = IntArray(2)
        subtitleButton.getLocationOnScreen(subtitleLoc)
        val containerLoc = IntArray(2)
        container.getLocationOnScreen(containerLoc)
        val subtitleRight = subtitleLoc[0] + subtitleWidth
        val containerRight = containerLoc[0] + container.width
        return (containerRight - subtitleRight).takeIf { it >= 0 } ?: fallbackDp
    }

    fun currentLiveCallBottomStackBottomMargin(): Int {
        val lp = view?.findViewById<LinearLayout>(R.id.live_call_bottom_stack)
            ?.layoutParams as? RelativeLayout.LayoutParams
        // 0 when the view is gone or the stack is not laid out in a RelativeLayout.
        return lp?.bottomMargin ?: 0
    }

    override fun defineServices(): Array<KClass<out ComponentService>> {
        return arrayOf(ChatLiveCallContainerControl::class)
    }

    fun disassembleBySnapshot(
        subtitleComp: LiveCallSubtitleChatComponent?,
        bgAnimComp: LiveCallChatBgAnimationComponent?,
        tipsComp: LiveCallTipsComponent?,
        sceneMemberBarComp: LiveCallSceneMemberBarComponent?,
        topicGuideTagComp: TopicGuideTagComponent?,
        destroyFrom: String?
    ) {
        // Set before disassembly so the component sees it during teardown.
        bgAnimComp?.destroyFrom = destroyFrom
        componentContainer?.disassemble(
            LiveCallContainerInvoker2(
                subtitleComp, tipsComp, bgAnimComp,
                sceneMemberBarComp, topicGuideTagComp
            )
        )
    }

    fun dismissSelectionDialogs() {
        sceneSelectDialog?.dismiss()
        // Cleared so the next selection builds a fresh dialog.
        sceneSelectDialog = null
        roleSelectDialog?.dismiss()
        roleSelectDialog = null
    }

    fun dismissSilenceOverlayDialog() {
        val dialog = silenceOverlayDialog
        // Only dismisses a showing dialog; the reference is kept for reuse.
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    fun dispatchUIEvent(uiEvent: LiveCallUIEvent) {
        // Runs in the component scope, so this returns before the event is handled.
        componentScope.launch(block = runDispatchUIEvent(uiEvent))
    }

    /**
     * Created once and cached; later calls return the same view. Throws if the chat container is
     * not attached yet.
     */
    fun ensureVideoCameraSwitchView(): ImageView {
        val existed = videoCameraSwitchView
        if (existed != null) {
            return existed
        }
        val titleController = findTitleController()
        val titleBarView = titleController?.titleBarView
        val titleBarHeight = findTitleController()?.titleBarHeight ?: 0
        val container = chatLiveContainer
            ?: throw IllegalStateException(
                "LiveCall chat container is null"
            )
        val switchView = ImageView(requireContext())
        switchView.setImageResource(R.drawable.livecall_icon_switch_camera)
        switchView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        switchView.background = null
        // Starts hidden; the caller decides when to show it.
        switchView.visibility = View.GONE
        switchView.setOnClickListenerWithDebounce(ContainerClickListener(this, 1))
        val subtitleButton = titleBarView?.findViewById<ImageView>(
            com.pelrilia.leopard.biz.R.id.iv_subtitle_on_off
        )
        val btnW = subtitleButton?.layoutParams?.width
        // Non-positive layout widths (MATCH_PARENT, WRAP_CONTENT) fall back to 24dp.
        val btnSize = if (btnW != null && btnW > 0) btnW else dp2px(24)
        val height = subtitleButton?.layoutParams?.height
        val btnH = if (height != null && height > 0) height else dp2px(24)
        // Prefers the title bar height, then the subtitle button's bottom, then 44dp. The switch
        // sits 8dp below this.
        val topBase = if (titleBarHeight > 0) titleBarHeight else (subtitleButton?.bottom ?: dp2px(44))
        val lp = RelativeLayout.LayoutParams(btnSize, btnH).apply {
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
            addRule(RelativeLayout.ALIGN_PARENT_END)
            topMargin = topBase + dp2px(8)
            marginEnd = computeSwitchButtonMarginEnd(subtitleButton, container)
        }
        container.addView(switchView, lp)
        videoCameraSwitchView = switchView
        applyVideoCameraSwitchChrome()
        return switchView
    }

    fun enterVideoChromeMode(
        savedSubtitleOn: Boolean? = null,
        savedSubtitleModeByUser: Boolean? = null
    ) {
        val state = liveCallViewModel?.state
        // An explicit saved value always wins; otherwise only the first entry records the
        // pre-video state, so re-entering video chrome never overwrites it with the video-mode
        // state.
        if (savedSubtitleOn != null || videoModePreviousSubtitleOn == null) {
            videoModePreviousSubtitleOn = savedSubtitleOn ?: (state?.subtitleOn == true)
        }
        // Same rule as above for the user's subtitle-mode choice.
        if (savedSubtitleModeByUser != null || videoModePreviousSubtitleModeByUser == null) {
            videoModePreviousSubtitleModeByUser =
                savedSubtitleModeByUser ?: (state?.subtitleModeByUser == true)
        }
        // The subtitle state above must be saved before this state change.
        liveCallViewModel?.setState(LiveCallDispatcher(1))
        applyForceDarkChromeForVideo(true)
    }

}
