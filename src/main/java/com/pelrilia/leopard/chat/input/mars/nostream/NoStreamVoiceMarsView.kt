/*
 * Shows the non-streaming voice input overlay: a looping Mars animation that follows the
 * microphone volume, plus a hint label and a countdown tips label. initPlayer builds the player
 * and a fresh NoStreamVoiceChatMod and starts async init. The builder's init callback then posts
 * the setup that sizes the player and re-parents both labels under it, after which play() starts
 * playback. Recording events are forwarded to the mod, and swipes also switch the hint between its
 * recording and cancel styles. A 200 ms lag timer and the response time measured from
 * startRecording set the mod's simulated-lag flag, and a theme change tears the player down and
 * rebuilds it.
 */
package com.pelrilia.leopard.chat.input.mars.nostream

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.support.annotation.Keep
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.alipay.mobile.mars.player.MarsNativeBuilder
import com.alipay.mobile.mars.player.MarsNativePlayer
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.ui
import com.pelrilia.leopard.chat.input.mars.NoStreamVoiceChatMod
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.AppTheme
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.TransparentNaviBarHelper
import kotlin.math.max
import com.pelrilia.leopard.voice.InitPlayerRunnable
import com.pelrilia.leopard.voice.NoStreamPlayerRunnable
import com.pelrilia.leopard.voice.ShowTextRunnable
import com.pelrilia.leopard.voice.TextAlphaUpdateListener
import com.pelrilia.leopard.voice.VoiceCancelTask
import com.pelrilia.leopard.voice.VoiceLevelTask
import com.pelrilia.leopard.voice.VoiceReleaseTask
import com.pelrilia.leopard.voice.VoiceSendTask
import com.pelrilia.leopard.voice.VoiceStartTask
import com.pelrilia.leopard.voice.VoiceStopTask
import com.pelrilia.leopard.voice.VoiceTextTask
import com.pelrilia.leopard.voice.VoiceViewTask

/**
 * Because the layout is inflated with attachToRoot true, contentView is this FrameLayout itself.
 * Hiding contentView therefore hides the whole overlay, and removeAllViews on it clears the
 * inflated labels.
 */
@Keep
class NoStreamVoiceMarsView : FrameLayout, NoStreamVoiceListener {
    /**
     * Internal so the top-level init callback class can log through it.
     */
    internal val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("NoStreamVoiceMarsView")
    /**
     * Set from the init result. Until it is true, setMicVolume ignores levels, and notifyVolume
     * takes its stop path unless initMaxSize attempts have been counted.
     */
    private var onInitResult = false
    /**
     * True between play() and stop() or destroy(). It makes play() replay instead of start, and it
     * gates hint restyling on swipes.
     */
    private var playing = false

    /**
     * Null until initPlayer builds it and again after destroy(); initPlayer returns early while it
     * is set.
     */
    private var marsPlayer: MarsNativePlayer? = null
    /**
     * Used by stop() to reset the hint colour.
     */
    private var TEXT_COLOR_WHITE = Color.parseColor("#FFFFFF")
    private var TEXT_COLOR_RED = Color.parseColor("#FF3333")

    private var ALPHA_UP = 0.35   // 上升快
    private var ALPHA_DOWN = 0.2  // 回落慢
    /**
     * Last smoothed volume; resetForRecording sets it back to 0.
     */
    private var prevEma = 0.0

    /**
     * Main-looper handler, so the lag timer task runs on the UI thread.
     */
    private val networkLagHandler = Handler(Looper.getMainLooper())

    /**
     * In milliseconds. It is both the lag timer delay and the cut-off used in
     * onNetworkResponseReceived.
     */
    private val NETWORK_LAG_THRESHOLD = 200L

    /**
     * Set in startRecording; onNetworkResponseReceived and onNetworkLagTimeout measure elapsed
     * time from it.
     */
    private var recordingStartTime = 0L

    /**
     * The pending lag timer task, kept so cancelNetworkLagTimer can remove it; null when none is
     * scheduled.
     */
    private var networkLagRunnable: Runnable? = null

    /**
     * Mirrors the flag pushed into mod, so a mod built later by initPlayer starts with the current
     * value.
     */
    private var simulateNetworkLag = false

    var mod: NoStreamVoiceChatMod? = null

    /**
     * Bumped by incrementInitSize. Once it reaches initMaxSize, notifyVolume forwards levels even
     * without a successful init.
     */
    var currentInitSize = 0

    /**
     * Last visual state chosen by a swipe. stop() sets it to IDLE, and applyHintByLastState reads
     * it when play() starts.
     */
    private var lastSwipeState: NoStreamVoiceChatMod.VisualState? = null

    /**
     * Set true when setContentViewVisibility hides the content; the first-frame hook then cancels
     * the recording and clears it.
     */
    var hasForceStop = false

    /**
     * False until the first animated fade-in of the hint, which gets an extra 500 ms; initPlayer
     * resets it.
     */
    private var hintTextFirstShowDone = false

    /**
     * When false, setHintTextWithColor sets text and colour at once without animating.
     */
    var hintTextAnimationEnabled = false

    /**
     * Registered only while attached. On a theme change it releases the player and drops the mod,
     * then rebuilds both for the new light or dark mode and the top activity's orientation.
     * isPlaying stays false, so the rebuilt player is not auto-played, and any exception is
     * swallowed.
     */
    val listener: AppTheme.OnThemeChangedListener = object : AppTheme.OnThemeChangedListener {
        override fun onThemeChanged(theme: AppTheme) {
            logger.info("onThemeChanged, now is ${theme.getUiMode()}")
            // 赋值 mars 为空，重新初始化播放器和播放器 mod
            destroy()
            // Cleared before reInitPlayer so its stop() does not touch the old mod; initPlayer
            // then creates a new one.
            mod = null
            try {
                val isLand = DisplayUtils.checkScreenLandscapeState(ActivityHelper.getTopActivity())
                reInitPlayer(theme.getUiMode() == UiMode.LIGHT, isLand)
            } catch (ignored: Exception) {
            }
        }
    }

    private val contentView: View

    private val textView: TextView?

    private val tipsTextView: TextView?

    init {
        // Clips to the outline while letting children draw outside their own bounds.
        clipToOutline = true
        clipChildren = false
        // With attachToRoot true, inflate returns the root, so this is the same FrameLayout.
        contentView = LayoutInflater.from(context).inflate(R.layout.biz_mars_nostream_voice, this, true)
        textView = contentView.findViewById(R.id.tv_no_stream_voice)
        tipsTextView = contentView.findViewById(R.id.tv_no_stream_voice_tips)
    }

    /**
     * Number of counted init attempts after which notifyVolume no longer waits for a successful
     * init.
     */
    val initMaxSize = 3

    /**
     * Base duration in ms for hint animations; the other hint delays add to it.
     */
    private val HINT_TEXT_ANIM_DURATION = 25L
    /**
     * Floor for the alpha step used when the hint changes while it is visible.
     */
    private val HINT_TEXT_MIN_ALPHA = 0.6f

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The theme listener lives only while the view is in a window; onDetachedFromWindow
        // removes it again.
        AppCompatDelegate.addOnThemeChangedListener(listener)
    }

    override fun onDetachedFromWindow() {
        AppCompatDelegate.removeOnThemeChangedListener(listener)
        // Drops any pending lag timer so VoiceReleaseTask does not fire after detach.
        cancelNetworkLagTimer()
        super.onDetachedFromWindow()
    }

    fun setContentViewVisible(visible: Int) {
        // Hands the change to VoiceLevelTask and runs it through the ui extension instead of
        // applying it directly.
        VoiceLevelTask(this, visible).ui()
    }

    /**
     * 音量包络平滑：上升与回落使用不同系数
     */
    private fun envelopeEma(volume: Double, prevEma: Double): Double {
        // Rises faster than it falls. From prev 0.0, volume 0.8 uses 0.35 and gives 0.28. A
        // following volume of 0.0 uses 0.2 and gives 0.224, so peaks decay gradually.
        val alpha = if (volume >= prevEma) ALPHA_UP else ALPHA_DOWN
        return alpha * volume + (1 - alpha) * prevEma
    }

    override fun setMicVolume(volume: Float) {
        // Ignored until the player reports a successful init.
        if (onInitResult) {
            prevEma = envelopeEma(volume.toDouble(), prevEma)
            // The mod takes an Int, so the smoothed Double is truncated toward zero.
            mod?.intensityOfSound = prevEma.toInt()
        }
    }

    /**
     * Cancels the lag timer and queues VoiceViewTask on this view. It returns the mod's answer, or
     * false when no mod exists yet.
     */
    override fun recordingSuccess(): Boolean {
        logger.info("NoStreamVoiceView recordingSuccess")
        cancelNetworkLagTimer()
        post(VoiceViewTask(this))
        return mod?.recordingSuccess() ?: false
    }

    override fun swipeUp(): Boolean {
        // Already showing cancel, so it reports no change without asking the mod.
        if (mod?.currentState == NoStreamVoiceChatMod.VisualState.CANCEL) {
            return false
        }
        logger.info("NoStreamVoiceView swipeUp")
        val result: Boolean = mod?.swipeUp() ?: false
        // Only a swipe the mod accepted is recorded. The hint is restyled now only while playing;
        // otherwise play() applies it later through applyHintByLastState.
        if (result) {
            lastSwipeState = NoStreamVoiceChatMod.VisualState.CANCEL
            if (playing) {
                setHintTextForCancel()
            }
        }

        return result
    }

    override fun swipeDown(): Boolean {
        // Already recording, so it reports no change without asking the mod.
        if (mod?.currentState == NoStreamVoiceChatMod.VisualState.RECORDING) {
            return false
        }
        logger.info("NoStreamVoiceView swipeDown")
        val result: Boolean = mod?.swipeDown() ?: false
        if (result) {
            lastSwipeState = NoStreamVoiceChatMod.VisualState.RECORDING
            if (playing) {
                setHintTextForRecording()
            }
        }
        return result
    }

    override fun startRecording(): Boolean {
        logger.info("NoStreamVoiceView startRecording")
        // Start point for the response-delay measurement in onNetworkResponseReceived.
        recordingStartTime = System.currentTimeMillis()
        // Each recording starts with lag simulation off until a fast response turns it on.
        setSimulateNetworkLag(false)
        VoiceStartTask(this).ui()
        return mod?.startRecording() ?: false
    }

    override fun cancelSuccess(): Boolean {
        logger.info("NoStreamVoiceView cancelSuccess")
        // Same pattern as recordingSuccess: cancel the timer, post VoiceCancelTask, and return the
        // mod's answer or false.
        cancelNetworkLagTimer()
        post(VoiceCancelTask(this))
        return mod?.cancelSuccess() ?: false
    }

    fun play() {
        // While playing it only asks the mod to replay. Otherwise it starts an existing player,
        // makes the view clickable and enabled, and applies the hint for the last swipe state.
        // With no player it does nothing.
        if (playing) {
            logger.info("play now is")
            mod?.replay()
        } else {
            if (marsPlayer != null) {
                logger.info("real mars play")
                marsPlayer?.play()
                // 支持点击
                this.isClickable = true
                this.isEnabled = true
                playing = true
                applyHintByLastState()
            }
        }
    }

    fun reInitPlayer(isLight: Boolean = false, isLandscape: Boolean) {
        logger.info("reInitPlayer")
        // Resets the view with stop() and then builds a player. Errors are logged with their
        // message, and are dropped without a log when the message is null.
        try {
            stop()
            initPlayer(isLight, isLandscape)
        } catch (e: Throwable) {
            e.message?.let { logger.error(it, e) }
        }
    }

    fun destroy() {
        // Releases the native player and clears the reference so a later initPlayer builds a new
        // one. Unlike stop(), it leaves mod and the hint alone.
        playing = false
        logger.info("destroy ~~")
        marsPlayer?.destroy()
        marsPlayer = null
    }

    fun stop() {
        // Returns the view to idle. It hides the whole overlay, resets the hint to its default
        // text in white, disables clicks, and stops and resets the mod. The player itself stays
        // alive.
        playing = false
        logger.info("stop ~~")
        contentView.visibility = View.GONE
        textView?.text = "松手发送, 上移取消"
        this.isClickable = false
        this.isEnabled = false
        textView?.setTextColor(TEXT_COLOR_WHITE)
        lastSwipeState = NoStreamVoiceChatMod.VisualState.IDLE
        mod?.stop()
        mod?.resetTime()
    }

    fun initPlayer(
        isLight: Boolean,
        isLandscape: Boolean,
        isPlaying: Boolean = false
    ) {
        // Builds the player for the given theme and orientation and pairs it with a fresh mod. The
        // setup continues in the init callback, and isPlaying tells that setup to start playback.
        logger.info("initPlayer")
        hintTextFirstShowDone = false
        logger.info("initPlayer  isLight: $isLight isLandscape: $isLandscape")

        // 封装 Mars 创建逻辑
        val builder = createNoStreamVoiceMars(
            contentView.context, isLight, isLandscape,
            object : MarsNativePlayer.PlayCallback() {
                override fun onPlayFinish() {
                    logger.info("onPlayFinish")
                }

                override fun onRuntimeError(errMsg: String?) {
                    super.onRuntimeError(errMsg)
                    logger.info("onRuntimeError: $errMsg")
                }
            }
        )

        // The builder is created first but discarded here when a player already exists, so
        // destroy() must run before a rebuild takes effect.
        if (marsPlayer != null) {
            logger.info("initPlayer marsPlayer is not null")
            return
        }

        marsPlayer = builder.build(contentView.context)

        mod = NoStreamVoiceChatMod()
        // The new mod gets the lag flag and theme before it is attached to the player.
        mod?.setSimulateNetworkLag(getSimulateNetworkLag())
        mod?.setLightMode(isLight)
        logger.info("initPlayer set mod player：${marsPlayer}, mod: ${mod}  ")
        marsPlayer?.setMarsMod(mod)
        // First-frame hook; runNoStreamPlayer then cancels if the content was hidden in the
        // meantime.
        marsPlayer?.onFirstScreen(NoStreamPlayerRunnable(this))
        // Passed to the init callback so applyInitResult can log how long init took.
        val start = System.currentTimeMillis()

        builder.initPlayer(`NoStreamVoiceMarsView$initPlayer$2`(this, start, isLandscape, isPlaying))
    }

    fun applyHintByLastState() {
        // No swipe yet (null) counts as recording. IDLE, which stop() sets, leaves the hint
        // untouched.
        when (lastSwipeState) {
            NoStreamVoiceChatMod.VisualState.CANCEL -> setHintTextForCancel()
            NoStreamVoiceChatMod.VisualState.RECORDING, null -> setHintTextForRecording()
            else -> Unit
        }
    }

    fun cancelNetworkLagTimer() {
        // Does nothing when no timer is pending. It clears the reference so the next timer starts
        // fresh.
        networkLagRunnable?.let {
            networkLagHandler.removeCallbacks(it)
            networkLagRunnable = null
        }
    }

    /**
     * 设置模拟网络延迟状态
     */
    override fun setSimulateNetworkLag(value: Boolean) {
        simulateNetworkLag = value
        // A no-op while mod is null.
        mod?.setSimulateNetworkLag(value)
        logger.info("setSimulateNetworkLag: $value")
    }

    override fun getSimulateNetworkLag(): Boolean = simulateNetworkLag

    /**
     * NETWORK_LAG_THRESHOLD 后触发，关闭网络延迟模式
     */
    fun startNetworkLagTimer() {
        // Restarts rather than stacks: any earlier timer is removed first, so only one
        // VoiceReleaseTask is ever pending from here.
        cancelNetworkLagTimer()
        networkLagRunnable = VoiceReleaseTask(this)
        networkLagHandler.postDelayed(networkLagRunnable!!, NETWORK_LAG_THRESHOLD)
    }

    fun createNoStreamVoiceMars(
        context: Context,
        isLight: Boolean,
        isLandscape: Boolean,
        callback: MarsNativePlayer.PlayCallback
    ): MarsNativeBuilder {
        // The animation and its placeholder image are each chosen from the four light/dark and
        // landscape/portrait pairs.
        val marsUrl = createNoStreamVoiceMarsByUrl(isLight, isLandscape)
        val marsNativeBuilder = MarsNativeBuilder("leopard", marsUrl)
        marsNativeBuilder.repeatCount = -1
        marsNativeBuilder.placeHolderUrl =
            if (isLight) (
                    if (isLandscape) "https://mdn.alipayobjects.com/huamei_fedesp/afts/img/jbo1R5FCN4sAAAAASYAAAAgADrLOAQFr/original" else "https://mdn.alipayobjects.com/huamei_fedesp/afts/img/_eXmTJmk6-QAAAAARBAAAAgADrLOAQFr/original"
                    ) else (
                    if (isLandscape) "https://mdn.alipayobjects.com/huamei_fedesp/afts/img/J4ejQ4r2KIsAAAAASWAAAAgADrLOAQFr/original" else "https://mdn.alipayobjects.com/huamei_fedesp/afts/img/EqDXQIM2ikcAAAAAREAAAAgADrLOAQFr/original"
                    )
        // The placeholder is not shown before the animation.
        marsNativeBuilder.showPlaceHolderFirst = false
        return marsNativeBuilder
    }

    /**
     * 创建 mars Url
     */
    fun createNoStreamVoiceMarsByUrl(isLight: Boolean, isLandscape: Boolean): String {
        logger.info("createNoStreamVoiceMarsByUrl")
        return if (isLight) {
            if (isLandscape) {
                "https://mdn.alipayobjects.com/mars/afts/file/A*9cTFQKZJCi4AAAAAQIAAAAgAelB4AQ"
            } else {
                "https://mdn.alipayobjects.com/mars/afts/file/A*dFIvTKrO3u8AAAAAQIAAAAgAelB4AQ"
            }
        } else {
            if (isLandscape) {
                "https://mdn.alipayobjects.com/mars/afts/file/A*c7PFQaohMOQAAAAAQIAAAAgAelB4AQ"
            } else {
                "https://mdn.alipayobjects.com/mars/afts/file/A*3ah9RaIsnGYAAAAAQIAAAAgAelB4AQ"
            }
        }
    }

    /**
     * 收到网络响应回调
     */
    fun onNetworkResponseReceived() {
        // Measured from startRecording. A response after 150 ms turns lag simulation on; one after
        // 200 ms or more turns it off.
        val elapsedTime = System.currentTimeMillis() - recordingStartTime
        logger.info("Network response received: elapsed=$elapsedTime ms")

        // The response has arrived, so the pending timeout must not also fire.
        cancelNetworkLagTimer()

        if (elapsedTime < NETWORK_LAG_THRESHOLD) {
            logger.info("Network delay < 200ms, setting simulateNetworkLag=true")
            setSimulateNetworkLag(true)
        } else {
            logger.info("Network delay >= 200ms, setting simulateNetworkLag=false")
            setSimulateNetworkLag(false)
        }
    }

    /**
     * 显示倒计时提示
     */
    fun showCountdownTips(text: String) {
        tipsTextView?.apply {
            this.text = text
            visibility = View.VISIBLE
            // Forced to 1 in case an earlier fade left it lower.
            alpha = 1f
        }
    }

    /**
     * 隐藏倒计时提示
     */
    fun hideCountdownTips() {
        tipsTextView?.visibility = View.GONE
    }

    /**
     * 计算高度（四舍五入）
     */
    fun calculateHeight(width: Int, isLandscape: Boolean): Int {
        // Rounds half up with integer maths. Portrait width 1080 gives (112320 + 384) / 768 = 146
        // from 146.25. Landscape width 2400 gives (249600 + 768) / 1536 = 163 from 162.5.
        val base = if (isLandscape) 1536 else 768
        return (width * 104 + base / 2) / base
    }

    fun applyMarsWidth(isLandscape: Boolean, width: Float) {
        // Chooses wide mode and the player's size from the screen width. Narrow widths get a frame
        // of width plus 174dp in height, and wide ones a 500dp-high frame, each plus the
        // navigation bar. Landscape switches to wide at 800, portrait only above 1450: portrait
        // 1080 is narrow, landscape 2400 is wide. It needs marsPlayer to be set.
        logger.info("applyMarsWidth isLandscape: $isLandscape, currentWidth: $width")
        val navigationBarHeight = TransparentNaviBarHelper.getNavigationBarHeight(context)

        if (isLandscape) {
            if (width < 800f) {
                mod?.isWideMode = false
                marsPlayer!!.layoutParams = FrameLayout.LayoutParams(width.toInt(),
                    width.toInt() + dp2px(174)+ navigationBarHeight
                )
            } else {
                mod?.isWideMode = true
                // 横屏宽屏时高度固定为 500dp
                logger.info("applyMarsCrop isLandscape return")
                marsPlayer!!.layoutParams = FrameLayout.LayoutParams(width.toInt(), dp2px(500)+ navigationBarHeight)
            }
        } else {
            if (width > 1450f) {
                mod?.isWideMode = true
                logger.info("specail wide galaxy return")
                marsPlayer!!.layoutParams = FrameLayout.LayoutParams(width.toInt(), dp2px(500)+ navigationBarHeight)
            } else {
                mod?.isWideMode = false
                marsPlayer!!.layoutParams =
                    FrameLayout.LayoutParams(width.toInt(), width.toInt() + dp2px(174) + navigationBarHeight)
            }
        }
    }

    fun notifyVolume(volume: Int) {
        // Volume is read as 0–100: 75 becomes 0.75, 150 is clamped to 1.0 and -5 to 0.0. Before a
        // successful init and before initMaxSize counted attempts, VoiceStopTask is posted
        // instead.
        if (onInitResult || currentInitSize >= initMaxSize) {
            val normalized = (volume / 100.0).coerceIn(0.0, 1.0)
            setMicVolume(normalized.toFloat())
        } else {
            post(VoiceStopTask(this))
        }
    }

    fun setHintTextColor(color: Int) {
        textView?.setTextColor(color)
        logger.info("setHintTextColor: $color")
    }

    fun setHintTextForRecording(text: String = "松手发送，上移取消") {
        // Its colour comes from ColorToken rather than TEXT_COLOR_WHITE.
        setHintTextWithColor(text, ColorToken.COLOR_WHITE1.color)
    }

    fun setHintTextForCancel(text: String = "松手取消") {
        // Its colour comes from ColorToken rather than TEXT_COLOR_RED.
        setHintTextWithColor(text, ColorToken.COLOR_RED1.color)
    }

    fun setHintTextWithColor(text: String, color: Int) {
        // Updates only when the text or the colour differs. A hidden hint fades in from 0 and then
        // runs VoiceSendTask. A visible hint swaps its text, cross-fades its colour over 325 ms,
        // and steps its alpha before ShowTextRunnable fades it to 1.
        val view = textView ?: return
        val currentText = view.text?.toString()
        val currentColor = view.currentTextColor
        if (currentText == text && currentColor == color) {
            return
        }

        // Stops an earlier fade so its end action does not overwrite this text.
        view.animate().cancel()
        if (!hintTextAnimationEnabled) {
            view.visibility = View.VISIBLE
            view.alpha = 1f
            view.text = text
            view.setTextColor(color)
            return
        }

        if (view.visibility != View.VISIBLE) {
            // 25 + 400, plus 500 on the first show: 925 ms the first time after initPlayer, then
            // 425 ms.
            val delaySend = HINT_TEXT_ANIM_DURATION + 400 + if (hintTextFirstShowDone) 0 else 500
            hintTextFirstShowDone = true
            view.visibility = View.VISIBLE
            view.alpha = 0f
            view.text = text
            view.setTextColor(color)
            view.animate().alpha(1f).setDuration(delaySend)
                .withEndAction(VoiceSendTask(this, text, color)).start()
            return
        }
        view.text = text
        // The cross-fade starts from whatever colour is shown at this moment.
        val currentTextColor = view.currentTextColor
        if (currentTextColor != color) {
            val colorAnim =
                ValueAnimator.ofObject(ArgbEvaluator(), currentTextColor, color).apply {
                    duration = HINT_TEXT_ANIM_DURATION + 300
                    addUpdateListener(TextAlphaUpdateListener(view))
                }
            colorAnim.start()
        } else {
            view.setTextColor(color)
        }

        val currentAlpha = view.alpha
        // Never lowers alpha: from 1 it stays 1, and from 0.3 it rises to 0.6.
        val targetAlpha = max(HINT_TEXT_MIN_ALPHA, currentAlpha * 1f)
        view.alpha = currentAlpha
        view.animate().alpha(targetAlpha).setDuration(HINT_TEXT_ANIM_DURATION)
            .withEndAction(ShowTextRunnable(view, this, text, color)).start()
    }

    companion object {
        // Entries of the voice/ pieces (the posted and end-action lambdas' bodies, moved; the lambdas call them).
        /** The player is set up: its view, the hint and tips texts go into the content view (voice/ piece). */
        @JvmStatic
        fun applyInitResult(view: NoStreamVoiceMarsView, success: Boolean, start: Long, isLandscape: Boolean, isPlaying: Boolean) {
            // contentView is this view, so this also clears the inflated labels; they are re-added
            // below.
            if ((view.contentView as FrameLayout).childCount > 0) {
                (view.contentView as FrameLayout).removeAllViews()
            }
            // Opens the volume gate used by setMicVolume and notifyVolume.
            view.onInitResult = success
            val end = System.currentTimeMillis()
            val deltaTime = end - start
            view.logger.info("onInitResult: $success, initPlayer deltaTime: $deltaTime")
            // Sizing uses the screen width, not this view's own width.
            val width = DisplayUtils.getScreenWidth(app()).toFloat()
            view.logger.info("onInitResult set width: $width")
            val navigationBarHeight = TransparentNaviBarHelper.getNavigationBarHeight(view.context)
            view.applyMarsWidth(isLandscape, width)
            (view.contentView as FrameLayout).removeAllViews()
            (view.contentView as FrameLayout).addView(view.marsPlayer)
            view.textView?.let { oldText ->
                // 1. 从原父布局移除
                (oldText.parent as? ViewGroup)?.removeView(oldText)
                // 2. 水平居中、底部对齐后重新添加到 contentView
                val lp = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                    // The smallest multiple of dp2px(170) above the navigation bar height. With
                    // 510 px per step, a 126 px bar gives 510 and a 600 px bar gives 1020.
                    bottomMargin = dp2px(170) * (navigationBarHeight / dp2px(170) + 1)
                }
                // Hides the whole overlay; resetForRecording or setContentViewVisibility shows it
                // again.
                view.visibility = View.GONE
                (view.contentView as FrameLayout).addView(oldText, lp)
            }
            // Runs after the hint block so it reads the hint's new bottom margin.
            view.tipsTextView?.let { tipsText ->
                // 1.从旧父布局中移除
                (tipsText.parent as? ViewGroup)?.removeView(tipsText)
                // 2. 获取 textView 的 bottomMargin
                val textBottomMargin =
                    (view.textView?.layoutParams as? FrameLayout.LayoutParams)?.bottomMargin ?: 0
                // 3. 构造新的LayoutParams，水平居中、底部对齐
                val lp = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                    // Places the tips 50dp above the hint.
                    bottomMargin = textBottomMargin + dp2px(50)
                }

                // 4. 添加到新父布局
                (view.contentView as FrameLayout).addView(tipsText, lp)
            }

            // Cleared so the play() below starts the new player instead of replaying through the
            // mod.
            view.playing = false

            if (isPlaying) {
                view.play()
            }
        }

        /** The first frame is drawn (voice/ piece). */
        @JvmStatic
        fun runNoStreamPlayer(view: NoStreamVoiceMarsView) {
            view.logger.info("onFirstScreen hasForceStop ${view.hasForceStop}")
            // Set when the content was hidden before the first frame. The recording is then
            // cancelled once rendering starts, and the flag is cleared.
            if (view.hasForceStop) {
                view.cancelSuccess()
                view.hasForceStop = false
            }
        }

        @JvmStatic
        fun setContentViewVisibility(view: NoStreamVoiceMarsView, visible: Int) {
            // Only GONE counts as a forced stop; VISIBLE or INVISIBLE clear the flag.
            view.hasForceStop = (visible == View.GONE)
            view.contentView.visibility = visible
        }

        /**
         * Both of these end in stop(), so the player stays built for the next play().
         */
        @JvmStatic
        fun recordingSuccessStop(view: NoStreamVoiceMarsView) = view.stop()

        @JvmStatic
        fun stopOnCancel(view: NoStreamVoiceMarsView) = view.stop()

        /**
         * Prepares a new recording: clears the forced-stop flag, shows the overlay and restarts
         * the volume smoothing from 0.
         */
        @JvmStatic
        fun resetForRecording(view: NoStreamVoiceMarsView) {
            view.hasForceStop = false
            view.contentView.visibility = View.VISIBLE
            view.prevEma = 0.0
        }

        /**
         * Runs when no response arrived within NETWORK_LAG_THRESHOLD, so lag simulation stays off.
         */
        @JvmStatic
        fun onNetworkLagTimeout(view: NoStreamVoiceMarsView) {
            val elapsedTime = System.currentTimeMillis() - view.recordingStartTime
            view.logger.info("Network lag timer triggered: elapsed=$elapsedTime ms")
            view.setSimulateNetworkLag(false)
        }

        @JvmStatic
        fun incrementInitSize(view: NoStreamVoiceMarsView) {
            // Counts toward initMaxSize in notifyVolume.
            view.currentInitSize++
        }

        @JvmStatic
        fun logHintTextFirst(view: NoStreamVoiceMarsView, text: String?, color: Int) {
            view.logger.info("setHintTextWithColor(first): text=$text, color=$color")
        }

        /** The hint's color cross-fade frames (voice/ piece). */
        @JvmStatic
        fun onTextAlphaUpdate(view: TextView, anim: ValueAnimator) {
            // animatedValue is an ARGB Int produced by the ArgbEvaluator.
            view.setTextColor(anim.animatedValue as Int)
        }

        /** After the first alpha step, the hint fades fully in (voice/ piece). */
        @JvmStatic
        fun showText(view: TextView, marsView: NoStreamVoiceMarsView, text: String?, color: Int) {
            // Final fade to full alpha, then VoiceTextTask.
            view.animate().alpha(1f).setDuration(marsView.HINT_TEXT_ANIM_DURATION).withEndAction(VoiceTextTask(marsView, text, color)).start()
        }

        @JvmStatic
        fun logHintTextColor(view: NoStreamVoiceMarsView, text: String?, color: Int) {
            view.logger.info("setHintTextWithColor: text=$text, color=$color")
        }
    }
}

/** The Mars builder's init answer; on success the set-up runs on the content view's queue (InitPlayerRunnable). */
class `NoStreamVoiceMarsView$initPlayer$2`(
    private val view: NoStreamVoiceMarsView,
    private val start: Long,
    private val isLandscape: Boolean,
    private val isPlaying: Boolean
) : MarsNativeBuilder.InitCallback() {
    override fun onInitResult(success: Boolean, errCode: Int, errMsg: String?) {
        view.logger.info("onInitResult, success=$success, errCode=$errCode, errMsg=$errMsg")
        // Only a successful init is acted on; a failure is only logged.
        if (success) {
            // Posted so the setup runs on this view's UI message queue rather than inside the
            // native callback.
            view.post(InitPlayerRunnable(view, success, start, isLandscape, isPlaying))
        }
    }

    companion object {
        /**
         * Entry through which the posted setup reaches applyInitResult.
         */
        @JvmStatic
        fun runInitPlayer(view: NoStreamVoiceMarsView, success: Boolean, start: Long, isLandscape: Boolean, isPlaying: Boolean) =
            NoStreamVoiceMarsView.applyInitResult(view, success, start, isLandscape, isPlaying)
    }
}
