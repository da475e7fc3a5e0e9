/*
 * Shows a Mars animation inside a frame that inflates its own layout. The player is built lazily
 * on the first play() and initialised asynchronously. The playing flag is shared by play(), the
 * init callback and stop(): it blocks repeated starts and decides whether a player that finishes
 * init starts at once. After stop() the player is kept, so the next play() restarts it without
 * building it again.
 */
package com.pelrilia.leopard.chat.widget

import android.content.Context
import android.support.annotation.Keep
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.mars.player.MarsNativeBuilder
import com.alipay.mobile.mars.player.MarsNativePlayer
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.MarsFactory

/**
 * 聊天响应等待动画
 */
@Keep
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class MicLoadingMarsView : FrameLayout {

    /**
     * Null until the first play(), and null again after a failed init, so the next play() builds a
     * new one.
     */
    private var marsPlayer: MarsNativePlayer? = null
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("MicLoadingMarsView")
    private val contentView = LayoutInflater.from(context).inflate(R.layout.biz_mic_loading_mars_view, this, true)
    /**
     * Set when playback is requested, not when frames are running, and cleared by stop() or a
     * failed init.
     */
    private var playing = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun play() {
        // Any call while the flag is set returns here, including calls made while the first init
        // is still pending.
        if (playing) {
            logger.info("play now is playing")
            return
        }

        val mars = marsPlayer
        when {
            mars != null -> {
                //播放过/初始化过，直接播放
                mars.play()
                playing = true
            }
            else -> {
                //初始化播放
                logger.info("initPlayer")
                val microphoneBuilder = MarsFactory.createMicLoadingMars(this.contentView.context, object : MarsNativePlayer.PlayCallback() {
                    override fun onRuntimeError(errMsg: String?) {
                        super.onRuntimeError(errMsg)
                    }

                    override fun onPlayFinish() {
                    }
                })
                // The player is stored before init completes and playing is set at once, so a
                // play() call during init is ignored.
                marsPlayer = microphoneBuilder.build(this.contentView.context)
                playing = true
                microphoneBuilder.initPlayer(object : MarsNativeBuilder.InitCallback() {
                    override fun onInitResult(success: Boolean, errCode: Int, errMsg: String?) {
                        logger.debug("onInitResult success:$success,errMsg:$errMsg")
                        // If stop() ran during init, playing is false, so the player is only added
                        // to the view; a later play() then takes the direct mars.play() branch.
                        when (success) {
                            true -> when (marsPlayer) {
                                null -> logger.debug("onInitResult success player is null")
                                else -> {
                                    // The player is attached to the view only after a successful
                                    // init. On failure it is dropped, so the next play() builds a
                                    // new one.
                                    if (playing) marsPlayer?.play()
                                    addView(marsPlayer)
                                }
                            }
                            false -> {
                                marsPlayer = null
                                playing = false
                            }
                        }
                    }
                })
            }
        }
    }


    /**
     * Does nothing when no player exists yet; the flag is cleared only when a player is present.
     */
    fun stop() {
        logger.info("stop")
        val player = marsPlayer
        player?.apply {
            this.stop()
            playing = false
        }
    }
}
