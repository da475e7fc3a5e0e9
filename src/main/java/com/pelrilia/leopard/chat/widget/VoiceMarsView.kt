/*
 * Shows a voice-reactive animation through a MarsNativePlayer whose sound-intensity uniform
 * follows incoming volume values. initPlayer checks the gates, builds the player through
 * MarsFactory and binds a VoiceChatMod, then starts an async init whose result is posted back onto
 * the view's queue; attachInitializedPlayer then sizes the player and adds it. With the
 * lifecycle-fix config on, a generation counter plus an identity check drops stale init results,
 * and destroyCurrentPlayer resets all player state. notifyVolume triggers init lazily until it
 * succeeds, then smooths volume with an asymmetric moving average. Theme changes, listened to only
 * while attached to a window, rebuild the player.
 */
package com.pelrilia.leopard.chat.widget

import android.content.Context
import android.support.annotation.Keep
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.mars.player.MarsNativeBuilder
import com.alipay.mobile.mars.player.MarsNativePlayer
import com.pelrilia.leopard.async.VoiceMarsInitRunnable
import com.pelrilia.leopard.async.VoiceMarsPlayRunnable
import com.pelrilia.leopard.async.VoiceMarsTask
import com.pelrilia.leopard.async.VoiceMarsViewRunnable
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.ui.mars.VolumeListener
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.input.mars.VoiceChatMod
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.AppTheme
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.MarsFactory
import java.util.HashMap
import kotlin.math.abs

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
@Keep
class VoiceMarsView : FrameLayout, VolumeListener {

    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("VoiceMarsView")
    /**
     * Counts inits started from notifyVolume; nothing in this class resets it, so at most
     * initMaxSize such attempts happen per view.
     */
    var currentInitSize = 0
    val initMaxSize = 3
    /**
     * Set true only in attachInitializedPlayer; while false, notifyVolume schedules an init
     * instead of feeding volume. beginPlayerInit (fix mode) and destroyCurrentPlayer clear it.
     */
    private var onInitResult = false
    /**
     * Only set in fix mode; cleared when build throws, when a current init result is dispatched,
     * or on destroyCurrentPlayer.
     */
    private var isInitializing = false
    /**
     * Raised on every fix-mode init and every destroy, so a callback holding an older value fails
     * the check in dispatchLifecycleInitResult; e.g. init gets 1, a theme change destroys (2) and
     * reinits (3), and the late result for 1 is ignored.
     */
    private var playerGeneration = 0
    private var contentView: View
    private var marsPlayer: MarsNativePlayer? = null
    var isLandscape = false
    /**
     * Config is read once when the view is built and stays fixed for its lifetime.
     */
    val isMarsSwitchOpen = ConfigHelper.isAsrListenerMarsOpen()
    val isMarsCropEnable = ConfigHelper.isAsrListenerMarsCrop()
    /**
     * Once true, play() replays the mod instead of calling the player's play again.
     */
    private var playing = false
    var mod: VoiceChatMod? = null

    val UNIFORM_INTENSITY_OF_SOUND = "_AudioCurrent"
    val UNIFORM_MIN_INTENSITY_OF_SOUND = "_AudioMin" // 灵敏度下限
    val UNIFORM_MAX_INTENSITY_OF_SOUND = "_AudioMax" // 灵敏度上限
    private var floatUniforms: HashMap<String, Float> = HashMap()

    /**
     * Runs after the super call and before each constructor body, so the default sensitivity
     * bounds are in the map before any mod receives it.
     */
    init {
        floatUniforms[UNIFORM_MIN_INTENSITY_OF_SOUND] = 30f
        floatUniforms[UNIFORM_MAX_INTENSITY_OF_SOUND] = 80f
    }

    constructor(context: Context) : super(context) {
        clipToOutline = true
        clipChildren = false
        contentView = LayoutInflater.from(context).inflate(R.layout.biz_mars_voice, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        clipToOutline = true
        clipChildren = false
        contentView = LayoutInflater.from(context).inflate(R.layout.biz_mars_voice, this, true)
    }

    val isLifecycleFixEnabled = ConfigHelper.enableVoiceMarsLifecycleFix()

    fun initPlayer() {
        logger.info("initPlayer")
        if (!canStartPlayerInit()) {
            return
        }
        val generation = beginPlayerInit()
        val builder = createPlayerBuilder()
        // Clearing isInitializing before rethrowing keeps a failed build from blocking every later
        // init through canStartPlayerInit.
        val initializedPlayer = try {
            builder.build(contentView.context)!!
        } catch (ex: Throwable) {
            isInitializing = false
            throw ex
        }
        // Binding before init starts keeps marsPlayer non-null while init is pending, which
        // canStartPlayerInit treats as busy and dispatchLifecycleInitResult compares by identity.
        bindPlayer(initializedPlayer)
        // Start time, carried through the callback so attachInitializedPlayer can log init
        // latency.
        val playTime = System.currentTimeMillis()
        builder.initPlayer(createInitCallback(initializedPlayer, generation, playTime))
    }

    fun canStartPlayerInit(): Boolean {
        if (!isMarsSwitchOpen) {
            logger.info("initPlayer switch open is false")
            return false
        }
        // Without the fix this check is skipped, so each call builds a new player and replaces
        // marsPlayer.
        if (isLifecycleFixEnabled && (isInitializing || marsPlayer != null)) {
            logger.info("initPlayer ignored, isInitializing=$isInitializing, hasPlayer=${marsPlayer != null}")
            return false
        }
        return true
    }

    /**
     * Returns the generation the init callback will carry; outside fix mode the counter is
     * returned unchanged and no check reads it.
     */
    fun beginPlayerInit(): Int {
        if (isLifecycleFixEnabled) {
            isInitializing = true
            onInitResult = false
            playerGeneration += 1
            return playerGeneration
        }
        return playerGeneration
    }

    fun createPlayerBuilder(): MarsNativeBuilder {
        logger.info("initPlayer isLandscape: $isLandscape")
        // Runtime errors are reported with subcode 0; init failures use 1 in reportInitFailure.
        return MarsFactory.createVoiceMars(contentView.context, isLandscape, object : MarsNativePlayer.PlayCallback() {
            override fun onPlayFinish() {

            }

            override fun onRuntimeError(errMsg: String?) {
                super.onRuntimeError(errMsg)
                PerfMonitorManager.commonFailed(
                    PerfMonitorConst.PERF_MONITOR_CODE_VOICE_MARS_ERROR,
                    0,
                    errMsg,
                    hashMapOf()
                )
            }
        })
    }

    fun bindPlayer(initializedPlayer: MarsNativePlayer) {
        marsPlayer = initializedPlayer
        mod = VoiceChatMod()
        // The shared floatUniforms map goes to each new mod, carrying the 30/80 sensitivity
        // bounds.
        mod?.setData("effect_2", true, 0.5f, floatUniforms)
        marsPlayer?.setMarsMod(mod)
        marsPlayer?.onFirstScreen { logger.info("onFirstScreen") }
    }

    fun createInitCallback(
        player: MarsNativePlayer,
        generation: Int,
        initTime: Long
    ): MarsNativeBuilder.InitCallback {
        return object : MarsNativeBuilder.InitCallback() {
            /**
             * Both branches defer work with post onto contentView's queue; only the fix path
             * passes through the generation check.
             */
            override fun onInitResult(success: Boolean, errCode: Int, errMsg: String?) {
                if (isLifecycleFixEnabled) {
                    handleLifecycleInitResult(player, generation, initTime, success, errMsg)
                } else {
                    if (success) {
                        contentView.post(VoiceMarsInitRunnable(this@VoiceMarsView, initTime))
                    } else {
                        reportInitFailure(errMsg)
                    }
                }
            }
        }
    }

    fun handleLifecycleInitResult(
        player: MarsNativePlayer,
        generation: Int,
        initTime: Long,
        success: Boolean,
        errMsg: String?
    ) {
        contentView.post(VoiceMarsPlayRunnable(generation, this, player, success, errMsg, initTime))
    }

    fun reportInitFailure(errMsg: String?) {
        PerfMonitorManager.commonFailed(
            PerfMonitorConst.PERF_MONITOR_CODE_VOICE_MARS_ERROR,
            1,
            errMsg,
            hashMapOf()
        )
    }

    /**
     * A null argument keeps the current orientation. Exceptions from teardown or init are logged
     * and not rethrown.
     */
    fun reInitPlayer(isLandscape: Boolean?) {
        logger.info("reInitPlayer")
        isLandscape?.let {
            this.isLandscape = it
        }
        if (!isMarsSwitchOpen) {
            logger.info("reInitPlayer switch open is false")
            return
        }
        try {
            if (isLifecycleFixEnabled) {
                // Full teardown first, otherwise canStartPlayerInit would reject the new init
                // because a player still exists.
                destroyCurrentPlayer()
            } else {
                stop()
            }
            initPlayer()
        } catch (ex: Throwable) {
            logger.error("reInitPlayer failed", ex)
        }
    }

    /**
     * Does nothing unless the lifecycle fix is enabled.
     */
    fun destroy() {
        if (!isLifecycleFixEnabled) {
            return
        }
        destroyCurrentPlayer()
    }

    fun destroyCurrentPlayer() {
        // Raising the generation first makes any init result still in flight stale before the
        // player is released.
        playerGeneration += 1
        isInitializing = false
        onInitResult = false
        playing = false
        mod?.stop()
        mod = null
        releasePlayer()
    }

    private fun releasePlayer() {
        marsPlayer?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            it.destroy()
        }
        marsPlayer = null
    }

    /**
     * A null player leaves onInitResult false, so notifyVolume keeps retrying while attempts
     * remain. The width is the screen width minus 28dp; old children are cleared before the player
     * is added, and playing is reset so the next play() starts the player.
     */
    fun attachInitializedPlayer(player: MarsNativePlayer?, initTime: Long) {
        if (player == null) {
            logger.warn("attachInitializedPlayer ignored, player is null")
            return
        }
        onInitResult = true
        val deltaTime = System.currentTimeMillis() - initTime
        logger.info("onInitResult: true, initPlayer deltaTime: $deltaTime")
        val preWidth = DisplayUtils.getScreenWidth(app()) - 28f.dp2px()
        logger.info("onInitResult set width: $preWidth")
        applyMarsCrop(preWidth)
        // 先清理之前的view
        (contentView as FrameLayout).removeAllViews()
        (contentView as FrameLayout).addView(player)
        playing = false
    }

    /**
     * 按 768*104（横屏 1536*104）的比例，四舍五入计算与宽度对应的高度
     */
    private fun calculateHeight(width: Int, isLandscape: Boolean): Int {
        // Adding half the divisor before integer division rounds to nearest; portrait width 1000
        // gives (104000 + 384) / 768 = 135.
        val defaultSizeW = if (isLandscape) 1536 else 768
        val defaultSizeH = 104
        val calHeight = (width * defaultSizeH + (defaultSizeW / 2)) / defaultSizeW
        return calHeight
    }

    /**
     * Without crop, or in landscape, the height is a fixed 52dp. Otherwise the ratio height is
     * used unless it is within 8 px of 52dp; e.g. 52dp = 140 px and ratio 135 keeps 140.
     */
    fun applyMarsCrop(currentWidth: Float) {
        if (!isMarsCropEnable) {
            logger.info("applyMarsCrop is false")
            marsPlayer!!.layoutParams = FrameLayout.LayoutParams(currentWidth.toInt(), 52f.dp2px().toInt())
            return
        }

        if (isLandscape) {
            logger.info("applyMarsCrop isLandscape return")
            marsPlayer!!.layoutParams = FrameLayout.LayoutParams(currentWidth.toInt(), 52f.dp2px().toInt())
            return
        }

        val width = currentWidth.toInt()
        val height = calculateHeight(width, isLandscape)
        val currentHeight = 52f.dp2px().toInt()
        logger.info("applyMarsCrop currentHeight: $currentHeight, height: $height")
        // 高度差不超过8像素时沿用当前高度
        marsPlayer!!.layoutParams = FrameLayout.LayoutParams(
            width,
            if (abs(currentHeight - height) <= 8) currentHeight else height
        )
    }

    /**
     * With no bound player nothing happens and playing stays false, so a later call can still
     * start playback.
     */
    fun play() {
        if (playing) {
            // 重播
            logger.info("play now is")
            mod?.replay()
        } else {
            if (marsPlayer != null) {
                logger.info("real mars play")
                marsPlayer?.play()
                playing = true
            }
        }
    }

    fun stop() {
        logger.info("stop ~~")
        mod?.stop()
    }

    /**
     * 指数移动平均, alpha 越大当前值的权重越大
     */
    fun exponentialMovingAverage(volume: Double, alpha: Double, prevEma: Double): Double {
        val weightedValue = volume * alpha
        val weightedPrevMA = (1.0 - alpha) * prevEma
        return weightedValue + weightedPrevMA
    }

    private var ALPHA_UP = 0.35
    private var ALPHA_DOWN = 0.2

    // 音量上升时用 ALPHA_UP, 下降时用 ALPHA_DOWN
    fun envelopeEma(volume: Double, prevEma: Double): Double {
        // Rising volume uses the larger alpha so onsets show quickly; falling uses 0.2 so it
        // decays slowly, e.g. previous 50, volume 10 gives 2 + 40 = 42.
        val alpha = if (volume >= prevEma) ALPHA_UP else ALPHA_DOWN
        return volume * alpha + (1 - alpha) * prevEma
    }

    /**
     * Reset to 0 in runVoiceTask on every startPlay, so smoothing restarts from silence.
     */
    private var prevEma: Double = 0.0

    override fun notifyVolume(volume: Int) {
        if (!isMarsSwitchOpen) {
            logger.debug("notifyVolume switch open is false")
            return
        }
        // Before init succeeds, the volume is dropped and an init is posted. After initMaxSize
        // attempts it falls through and feeds whatever mod is bound, if any.
        if (!onInitResult) {
            if (currentInitSize < initMaxSize) {
                post {
                    // State is checked again inside the post because several volume calls can
                    // queue posts before any of them runs. Without this, one burst could start
                    // more than one init while another is pending. isInitializing is only set
                    // with the lifecycle fix enabled.
                    if (!onInitResult && !isInitializing && currentInitSize < initMaxSize) {
                        currentInitSize++
                        initPlayer()
                    }
                }
                return
            }
        }
        val value = envelopeEma(volume.toDouble(), prevEma)
        prevEma = value
        // toInt truncates the smoothed value toward zero.
        mod?.setIntensityOfSound(value.toInt())
    }

    val listener: AppTheme.OnThemeChangedListener = object : AppTheme.OnThemeChangedListener {
        override fun onThemeChanged(theme: AppTheme) {
            logger.info("onThemeChanged, now is ${theme.getUiMode()}")
            if (isLifecycleFixEnabled) {
                reInitPlayer(null)
            } else {
                // Without the fix, reInitPlayer only stops the mod, so the player and state are
                // released here first.
                releasePlayer()
                mod = null
                playing = false
                reInitPlayer(null)
            }
        }
    }

    override fun startPlay() {
        post(VoiceMarsTask(this))
    }

    override fun stopPlay() {
        // The view is hidden even when nothing is playing; the stop is posted only if playback
        // started.
        contentView.visibility = View.INVISIBLE
        if (!playing) {
            return
        }
        post(VoiceMarsViewRunnable(this))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered only while attached, and removed on detach, so a detached view does not
        // rebuild on theme changes.
        AppCompatDelegate.addOnThemeChangedListener(listener)
    }

    override fun onDetachedFromWindow() {
        AppCompatDelegate.removeOnThemeChangedListener(listener)
        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * Attaches whatever player is currently bound, with no generation check.
         */
        @JvmStatic
        fun runAttachInitializedPlayer(view: VoiceMarsView, initTime: Long) = view.attachInitializedPlayer(view.marsPlayer, initTime)

        @JvmStatic
        fun dispatchLifecycleInitResult(generation: Int, view: VoiceMarsView, player: MarsNativePlayer, success: Boolean, errMsg: String?, initTime: Long) {
            // 只处理当前这一代播放器的初始化结果
            if (generation != view.playerGeneration || view.marsPlayer !== player) {
                view.logger.warn("ignore stale init callback, generation=$generation, current=${view.playerGeneration}")
                return
            }
            view.isInitializing = false
            if (!success) {
                view.reportInitFailure(errMsg)
                view.destroyCurrentPlayer()
                return
            }
            view.attachInitializedPlayer(player, initTime)
        }

        @JvmStatic
        fun runVoiceTask(view: VoiceMarsView) {
            view.contentView.visibility = View.VISIBLE
            view.prevEma = 0.0
            view.logger.info("startPlay")
            view.play()
        }

        @JvmStatic
        fun runStopPlay(view: VoiceMarsView) {
            view.logger.info("stopPlay")
            view.stop()
        }
    }
}
