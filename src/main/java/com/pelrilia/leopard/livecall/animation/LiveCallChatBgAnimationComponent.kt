/*
 * Runs the live call's Mars background animation as a small state machine over IDLE, USER_SPEAKING
 * and INTERRUPT. The view model's tips state and subtitle switch feed handlers that call
 * requestAnimSwitch. A switch plays a transition, and its PLAY_END event leads through the
 * companion's tasks to onStateTask, which starts the looping animation for the state. The player
 * is built once by initMarsPlayer. Until bindPlayer runs, requests wait in pendingState and a
 * welcome placeholder stays visible. The shared fields marsPlayer, currentState and pendingState
 * are read by the companion helpers. After isDestroyed is set, no new playback starts.
 */
package com.pelrilia.leopard.livecall.animation

import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout
import com.alibaba.fastjson.JSONObject
import com.alipay.android.phone.lens.obfuscated.LiveCallChatBgAction
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.mars.player.MarsNativePlayer
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.framwork.ComponentContext
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.livecall.LiveCallConst
import com.pelrilia.leopard.livecall.R
import com.pelrilia.leopard.livecall.container.LiveCallComponentState
import com.pelrilia.leopard.livecall.container.LiveCallTipsState
import com.pelrilia.leopard.livecall.container.LiveCallViewModel
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.MarsFactory
import kotlin.reflect.KProperty1

/**
 * Full-screen Mars background of the live call. It follows the tips state (user speaking,
 * interrupt), steps aside while subtitles are shown (Gs mode) and is torn down while video
 * forces dark chrome.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class LiveCallChatBgAnimationComponent(
    context: ComponentContext,
    private val viewModel: LiveCallViewModel,
    private val isFromHistory: Boolean,
    private val sessionId: String,
) : UIComponent() {

    /**
     * IDLE is the starting state, set on currentState.
     */
    enum class AnimState { IDLE, USER_SPEAKING, INTERRUPT }

    val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("LiveCall_ChatBgAnimation")
    /**
     * Set only in onDestroy. initMarsPlayer, requestAnimSwitch and onStateTask check it, so late
     * callbacks do not restart playback.
     */
    var isDestroyed = false
    var suppressedByForceDarkMode = false
    var marsInitializing = false
    var marsInited = false
    /**
     * Holds only the latest onReady given while a build is running, because a second call
     * overwrites the first.
     */
    var pendingOnReady: (() -> Unit)? = null
    /**
     * The chatBgView, shown until bindPlayer hides it once the player sits in the layer.
     */
    var mWelcomePlaceholder: View? = null
    var subtitleOn = false
    var isInGsMode = false
    var disconnectedByRoleDialog = false
    /** Why the container tears this component down (set just before it is removed). */
    var destroyFrom: String? = null
    /**
     * Assigned as soon as the player is built, before its init finishes, so
     * destroyMarsPlayerSafely can also tear down a player that is still starting.
     */
    private var marsPlayer: MarsNativePlayer? = null
    private var currentState = AnimState.IDLE
    private var pendingState: AnimState? = null
    // Lazy lookups of the layout's views (0 view, 1 animator, 2 layer, 3 mask)
    @Suppress("UNCHECKED_CAST")
    private val chatBgView by lazy(LiveCallChatBgAction(this, 0) as () -> View?)
    @Suppress("UNCHECKED_CAST")
    private val chatBgAnimator by lazy(LiveCallChatBgAction(this, 1) as () -> ValueAnimator?)
    @Suppress("UNCHECKED_CAST")
    private val chatBgLayer by lazy(LiveCallChatBgAction(this, 2) as () -> FrameLayout?)
    @Suppress("UNCHECKED_CAST")
    private val chatBgMask by lazy(LiveCallChatBgAction(this, 3) as () -> View?)

    init {
        attachContext(context)
    }

    override fun layoutResource(): Int = R.layout.livecall_chat_bg_anmation

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Reading chatBgView here runs its lazy lookup after the view exists.
        mWelcomePlaceholder = chatBgView
        logger.info("onViewCreated fromHistory=$isFromHistory sessionId=$sessionId")
        viewModel.selectSubscribe(componentScope, LiveCallTipsStateProperty as KProperty1<LiveCallComponentState, LiveCallTipsState?>) {
            TipsStateSubscriber.handle(this, it)
        }
        viewModel.selectSubscribe(componentScope, SubtitleOnProperty as KProperty1<LiveCallComponentState, Boolean>) {
            SubtitleSwitchSubscriber.handle(this, it)
        }
        // In forced dark mode no player is built now. setForceDarkMode(false) builds it later.
        if (!suppressedByForceDarkMode) initMarsPlayer(null)
    }

    /**
     * There are three cases. A ready player runs onReady at once, a running build stores onReady
     * in pendingOnReady, and otherwise a new player is built.
     */
    fun initMarsPlayer(onReady: (() -> Unit)?) {
        if (isDestroyed || suppressedByForceDarkMode) return
        if (marsInited) {
            onReady?.invoke()
            return
        }
        if (marsInitializing) {
            pendingOnReady = onReady
            return
        }
        marsInitializing = true
        // The light-mode check picks which animation file to load. The placeholder file is passed
        // to the factory alongside it.
        val builder = MarsFactory.createLiveCallMars(if (LiveCallConst.INSTANCE.isLightMode()) MARS_URL_LIGHT else MARS_URL, PLACEHOLDER_URL)
        val player = builder.build(componentContext.context)
        marsPlayer = player
        builder.initPlayer(InitMarsPlayerCallback(this, player, onReady))
    }

    fun addPlayerToContainer(player: MarsNativePlayer) {
        bindPlayer(this, player)
    }

    /**
     * The field is cleared first, so a second call returns early. Removal and destroy each run in
     * their own runCatching, so a failure in one does not skip the other.
     */
    fun destroyMarsPlayerSafely(reason: String) {
        logger.info("destroyMarsPlayer from $reason")
        val player = marsPlayer ?: return
        marsPlayer = null
        marsInited = false
        runCatching { (player.parent as? FrameLayout)?.removeView(player) }
        runCatching { player.destroy() }.onFailure { logger.error("destroyMarsPlayer error", it) }
    }

    /** Plays the loop of the requested state, or queues it while the player is still starting. */
    fun requestAnimSwitch(state: AnimState) {
        // && binds tighter than ||, so only a repeat of the current state with nothing queued is
        // ignored. For example, with current IDLE and pending USER_SPEAKING, a request for IDLE
        // still goes through and replaces the queued state.
        if (isDestroyed || state == currentState && pendingState == null) return
        if (!marsInited) {
            // Only the latest request survives until the player is ready.
            pendingState = state
            return
        }
        val from = currentState
        // currentState changes before the transition plays, so onStateTask can later tell whether
        // this target is still wanted.
        currentState = state
        pendingState = null
        val player = marsPlayer ?: return
        // The transition uses repeat count 0, while the state loops in playChatBgAnimation use -1.
        // Stopping the previous task cuts off the running loop.
        player.play(MarsNativePlayer.PlayOptions().setStopPreviousPlayTask(true).setRepeatCount(0)
            .setEventCallback(ChatBgTransitionListener(this, from, state)))
    }

    fun handleSubtitleSwitch(subtitleOn: Boolean) {
        isInGsMode = subtitleOn
        // Opening subtitles starts the mask fade from 0 to 1, and closing them reverses it.
        // Closing also sends the background back to IDLE.
        chatBgMask?.visibility = if (subtitleOn) View.VISIBLE else View.GONE
        chatBgAnimator?.let { if (subtitleOn) it.start() else it.reverse() }
        if (!subtitleOn) requestAnimSwitch(AnimState.IDLE)
    }

    /** Video in full screen forces dark chrome: the background is removed until it ends. */
    fun setForceDarkMode(forceDark: Boolean) {
        // Repeating the same value does nothing.
        if (suppressedByForceDarkMode == forceDark) return
        suppressedByForceDarkMode = forceDark
        getView()?.visibility = if (forceDark) View.GONE else View.VISIBLE
        // The player is rebuilt only when the view exists, because before onViewCreated that
        // method does the first build itself.
        if (forceDark) destroyMarsPlayerSafely("forceDarkMode") else if (getView() != null) initMarsPlayer(null)
    }

    /** The call page is shown or hidden: the background animation pauses while hidden. */
    fun setUserVisible(visible: Boolean) {
        // Does nothing while there is no player.
        if (visible) marsPlayer?.resume() else marsPlayer?.pause()
    }

    override fun onDestroy() {
        // The flag is set before teardown, so callbacks that arrive during it start nothing.
        isDestroyed = true
        pendingOnReady = null
        chatBgAnimator?.cancel()
        destroyMarsPlayerSafely("onDestroy from $destroyFrom")
        super.onDestroy()
    }

    companion object {
        private const val MARS_URL = "https://mdn.alipayobjects.com/mars/afts/file/A*KoQkTpU3bggAAAAAQCAAAAgAelB4AQ"
        private const val MARS_URL_LIGHT = "https://mdn.alipayobjects.com/mars/afts/file/A*ZjT3R6XPq9UAAAAAQCAAAAgAelB4AQ"
        private const val PLACEHOLDER_URL = "https://mdn.alipayobjects.com/graph_jupiter/afts/img/A*Jnt3QKSX1mwAAAAAEiAAAAgAesF2AQ/original"

        /**
         * This and the next two providers return null until the component's view has been created.
         */
        @JvmStatic
        fun provideChatBgView(component: LiveCallChatBgAnimationComponent): View? = component.getView()?.findViewById(R.id.livecall_bg_animation)

        @JvmStatic
        fun provideChatBgLayer(component: LiveCallChatBgAnimationComponent): FrameLayout? = component.getView()?.findViewById(R.id.livecall_bg_animation_container)

        @JvmStatic
        fun provideChatBgMask(component: LiveCallChatBgAnimationComponent): View? = component.getView()?.findViewById(R.id.livecall_bg_animation_mask)

        /** Fades the mask in as subtitles open (reversed when they close). */
        @JvmStatic
        fun provideChatBgAnimator(component: LiveCallChatBgAnimationComponent): ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            // The update listener below writes the animated value, from 0 to 1, straight into the
            // mask's alpha.
            duration = 300L
            addUpdateListener { component.chatBgMask?.alpha = it.animatedValue as Float }
        }

        @JvmStatic
        fun bindPlayer(component: LiveCallChatBgAnimationComponent, player: MarsNativePlayer) {
            // Without the layer nothing is bound, and the placeholder stays visible.
            val layer = component.chatBgLayer ?: return
            // The parent check keeps the player from being added a second time, since addView
            // rejects a child that already has a parent.
            if (player.parent == null) layer.addView(player, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            component.mWelcomePlaceholder?.visibility = View.GONE
            val queued = component.pendingState
            // A switch queued during the build takes precedence. Otherwise the loop of the current
            // state starts directly.
            if (queued != null) component.requestAnimSwitch(queued) else onStateTask(component, component.currentState)
        }

        @JvmStatic
        fun playChatBgAnimation(player: MarsNativePlayer, component: LiveCallChatBgAnimationComponent, reason: String) {
            component.logger.info("playChatBgAnimation $reason state=${component.currentState}")
            // Repeat count -1 is used for the loops. The listener captures the state the loop was
            // started for.
            player.play(MarsNativePlayer.PlayOptions().setRepeatCount(-1).setEventCallback(ChatBgStateListener(component, component.currentState)))
        }

        /** Starts the loop of a state once its transition ended. */
        @JvmStatic
        fun onStateTask(component: LiveCallChatBgAnimationComponent, state: AnimState): Any {
            val player = component.marsPlayer
            // Stale starts are dropped. If an IDLE to USER_SPEAKING transition ends after
            // INTERRUPT was requested, currentState is INTERRUPT and this USER_SPEAKING loop does
            // not start.
            if (!component.isDestroyed && player != null && component.currentState == state) playChatBgAnimation(player, component, "state")
            return Unit
        }

        /** Runs a switch that was queued while a transition played. */
        @JvmStatic
        fun onSecondaryStateTask(component: LiveCallChatBgAnimationComponent, state: AnimState): Any {
            // Skipped when the state is already current, which avoids replaying its transition.
            if (component.currentState != state) component.requestAnimSwitch(state)
            return Unit
        }

        @JvmStatic
        fun runPostedAnimationTask(component: LiveCallChatBgAnimationComponent) {
            // Does nothing when no switch is queued.
            component.pendingState?.let { component.requestAnimSwitch(it) }
        }

        @JvmStatic
        fun onStateEvent(component: LiveCallChatBgAnimationComponent, state: AnimState, type: MarsNativePlayer.EventType, info: JSONObject?) {
            if (type == MarsNativePlayer.EventType.PLAY_START) component.logger.info("state anim start $state")
        }

        @JvmStatic
        fun onTransitionEvent(component: LiveCallChatBgAnimationComponent, from: AnimState, to: AnimState, type: MarsNativePlayer.EventType, info: JSONObject?) {
            // Only the end of a transition moves the machine on. Other event types are ignored.
            if (type == MarsNativePlayer.EventType.PLAY_END) {
                component.logger.info("transition $from -> $to end")
                ChatBgAnimTask(component, to, 0).invoke()
            }
        }
    }
}
