/*
 * Shows a looping loading animation in a native Mars player that is built when the view is
 * attached and torn down when it is detached. Setup builds the player and starts an asynchronous
 * init. On success, the init callback places the player in an AspectFrameLayout wrapper inside
 * this view. startLoading plays only once init has succeeded; before that it records a pending
 * request, which the callback replays. stopLoading and destroy clear that request, and destroy
 * also removes the views and resets both flags.
 */
package com.pelrilia.leopard.chat.input.mars

import com.alibaba.fastjson.JSONObject
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.mars.player.MarsNativeBuilder
import com.alipay.mobile.mars.player.MarsNativePlayer
import com.alipay.mobile.scan.ui.ScanBizType
import com.pelrilia.leopard.input.MicEventListener
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
internal class InputMicDotsLoadingView(context: Context) : FrameLayout(context) {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("InputMicDotsLoadingView")

    /**
     * True only after a successful init callback for the current player; startLoading checks it
     * before calling play.
     */
    private var isPlayerInited = false
    /**
     * Set when startLoading arrives before init succeeds, consumed by the init callback, and
     * cleared by stopLoading and destroy.
     */
    private var isPendingLoading = false
    private var marsNativePlayer: MarsNativePlayer? = null


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        logger.debug("onAttachedToWindow")
        setupMarsNativePlayer()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        logger.debug("onDetachedFromWindow")
        destroyMarsNativePlayer()
    }


    /**
     * A new options object is built for each play call, and it carries this view as the event
     * callback target.
     */
    private fun buildPlayOptions(): MarsNativePlayer.PlayOptions {
        return MarsNativePlayer.PlayOptions()
            .setRepeatCount(-1)     // 无限循环
            .setStopPreviousPlayTask(true)
            .setEventCallback(MicEventListener(this))
    }

    private fun destroyMarsNativePlayer() {
        logger.debug("destroyMarsNativePlayer")
        // Resetting the flags first drops any queued start, so later startLoading calls queue
        // again instead of playing a released player.
        isPlayerInited = false
        isPendingLoading = false
        marsNativePlayer?.let {
            (it.parent as? ViewGroup)?.let { p ->
                p.removeView(it)
                // The player sits inside a wrapper, so the wrapper is removed from this view too,
                // and the next setup adds a fresh one; the identity check covers a player added
                // directly to this view.
                if (p !== this) this.removeView(p)
            }
            it.destroy()
            marsNativePlayer = null
        }
    }

    private fun setupMarsNativePlayer() {
        logger.debug("setupMarsNativePlayer")
        // A player that exists, even one still initializing, is reused, so repeated attach or
        // startLoading(true) calls do not build a second one.
        if (marsNativePlayer != null) {
            logger.debug("setupMarsNativePlayer, already inited")
            return
        }
        val marsBizType = ScanBizType.SCAN_EMERALD_EYES.toBizType()
        val builder = MarsNativeBuilder(
            marsBizType,
            "assets://mars_input_mic_dots_loading"
        )
        builder.scene = marsBizType
        builder.showPlaceHolderFirst = false
        try {
            // The player is stored before initPlayer so the callback can reach it. After destroy,
            // or once a newer player replaces it, the callback does nothing.
            val player = builder.build(context)
            this.marsNativePlayer = player
            builder.initPlayer(object : MarsNativeBuilder.InitCallback() {
                override fun onInitResult(success: Boolean, errCode: Int, errMsg: String?) {
                    logger.debug("onInitResult, success=$success, errCode=$errCode, errMsg=$errMsg")
                    if (marsNativePlayer !== player) {
                        return
                    }
                    if (!success) {
                        logger.warn("onInitResult, init failed, destroy")
                        destroyMarsNativePlayer()
                        return
                    }
                    isPlayerInited = true
                    try {
                        marsNativePlayer?.let {
                            // A player built while the view is not attached, for example by
                            // startLoading(true), is destroyed here instead of being added.
                            if (this@InputMicDotsLoadingView.isAttachedToWindow) {
                                val aspect = it.aspect
                                logger.debug("onInitResult, add player to parent, width=${this@InputMicDotsLoadingView.width}, height=${this@InputMicDotsLoadingView.height}, aspect=$aspect")
                                // The wrapper gets the player's aspect value as its aspectRatio,
                                // and both the wrapper and the player are MATCH_PARENT and
                                // centred.
                                val marsParent = AspectFrameLayout(context)
                                marsParent.aspectRatio = it.aspect
                                this@InputMicDotsLoadingView.addView(
                                    marsParent,
                                    LayoutParams(
                                        LayoutParams.MATCH_PARENT,
                                        LayoutParams.MATCH_PARENT
                                    ).also { pp ->
                                        pp.gravity = Gravity.CENTER
                                    })
                                marsParent.addView(
                                    it,
                                    LayoutParams(
                                        LayoutParams.MATCH_PARENT,
                                        LayoutParams.MATCH_PARENT
                                    ).also { pp ->
                                        pp.gravity = Gravity.CENTER
                                    })
                                // A start requested during init is replayed with
                                // immediately=false, so setup is not run again.
                                if (isPendingLoading) {
                                    isPendingLoading = false
                                    startLoading(false)
                                }
                            } else {
                                logger.warn("onInitResult, not attached to window, destroy")
                                destroyMarsNativePlayer()
                            }
                        }
                    } catch (e: Exception) {
                        logger.error("onInitResult", e)
                    }
                }
            })
        } catch (e: Exception) {
            logger.error("setupMarsNativePlayer", e)
            destroyMarsNativePlayer()
        }
    }

    /**
     * If init has not yet succeeded, the request is only recorded and is played later from the
     * init callback.
     */
    fun startLoading(immediately: Boolean) {
        logger.debug("startLoading, immediately=$immediately, isPlayerInited=$isPlayerInited, isPendingLoading=$isPendingLoading, marsNativePlayer=$marsNativePlayer")
        if (immediately) {
            setupMarsNativePlayer()
        }
        if (isPlayerInited) {
            marsNativePlayer?.play(buildPlayOptions())
        } else {
            isPendingLoading = true
        }
    }

    fun stopLoading() {
        logger.debug("stopLoading")
        // Clearing the pending flag keeps a player that is still initializing from starting when
        // init completes.
        isPendingLoading = false
        marsNativePlayer?.stop()
    }

    companion object {
        /**
         * Only logs the event and its info through the view's logger.
         */
        @JvmStatic
        fun onPlayerEvent(view: InputMicDotsLoadingView, event: MarsNativePlayer.EventType?, info: JSONObject?) {
            view.logger.debug("onEvent, event=$event, info=$info")
        }
    }
}
