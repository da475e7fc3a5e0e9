/*
 * Shows a small looping animation in a FrameLayout, built lazily with the Mars player from one of
 * two animation/placeholder URL pairs. The first play() builds the player and starts async init,
 * later calls replay the same instance, stop() halts it and destroyPlayer() releases it, which
 * also happens on detach. The playing flag, shared by all three, guards against double starts and
 * decides whether a finished init should start playback. After a destroy or a failed init, the
 * next play() builds a new player.
 */
package com.pelrilia.leopard.livecall.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.mars.player.MarsNativeBuilder
import com.alipay.mobile.mars.player.MarsNativePlayer
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.widget.MarsPlayView
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.livecall.LiveCallConst
import com.pelrilia.leopard.livecall.R
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.MarsFactory

@MpaasClassInfo(
    ExportJarName = "unknown",
    BundleName = "multiplatform-phone-product_lens",
    Product = ":multiplatform-phone-product_lens",
    Level = "product"
)
class UserSpeakingMarsView : FrameLayout {

    companion object {
        /**
         * Light or dark variants are picked only when a player is built, so a mode change shows up
         * after destroyPlayer() and the next play().
         */
        private const val MARS_URL =
            "https://mdn.alipayobjects.com/mars/afts/file/A*KoQkTpU3bggAAAAAQCAAAAgAelB4AQ"
        private const val MARS_URL_LIGHT =
            "https://mdn.alipayobjects.com/mars/afts/file/A*ZjT3R6XPq9UAAAAAQCAAAAgAelB4AQ"

        private const val IMAGE_URL =
            "https://mdn.alipayobjects.com/graph_jupiter/afts/img/A*Jnt3QKSX1mwAAAAAEiAAAAgAesF2AQ/original"
        private const val IMAGE_URL_LIGHT =
            "https://mdn.alipayobjects.com/graph_jupiter/afts/img/A*o8AjQaiEdYIAAAAAFQAAAAgAesF2AQ/original"

        /** Host of the lens DispatchRunnable case 8: the player's first-screen callback. */
        @JvmStatic
        fun handleFirstScreen(view: UserSpeakingMarsView) = view.logger.info("onFirstScreen: hashCode: ${view.hashCode()}")
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("UserSpeakingMarsView")

    /**
     * With attachToRoot true, inflate returns this FrameLayout itself, so contentView.context is
     * this view's context.
     */
    private var contentView: View =
        LayoutInflater.from(context).inflate(R.layout.biz_item_user_speaking_layout, this, true)

    /**
     * True from the moment init starts, not only while frames are drawn; cleared by stop(),
     * destroyPlayer() and a failed init.
     */
    private var playing: Boolean = false

    /**
     * Mars 播放器实例
     */
    private var marsPlayer: MarsNativePlayer? = null

    /**
     * 创建循环播放的options
     */
    private fun createLoopPlayOptions(): MarsNativePlayer.PlayOptions {
        val options = MarsNativePlayer.PlayOptions()
        // -1 is the repeat setting this loop builder exists for; each play call gets a fresh
        // options object.
        options.setRepeatCount(-1)
        return options
    }


    override fun onDetachedFromWindow() {
        // Releasing here means a view that is detached and then reattached needs play() to build a
        // new player.
        destroyPlayer()
        super.onDetachedFromWindow()
    }

    fun destroyPlayer() {
        if (marsPlayer == null) {
            return
        }
        logger.info("destroyPlayer: hashCode: ${hashCode()}")
        playing = false
        // Removal and destroy sit in separate try blocks, so a failing removeView still lets
        // destroy() run.
        try {
            (marsPlayer?.parent as? ViewGroup)?.removeView(marsPlayer)
        } catch (t: Throwable) {
            logger.error("destroyPlayer removeView error", t)
        }

        try {
            marsPlayer?.destroy()
        } catch (t: Throwable) {
            logger.error("destroyPlayer destroy error", t)
        }

        // Clearing the reference makes a pending init callback skip its marsPlayer?.let block.
        marsPlayer = null
    }

    fun play() {
        if (playing) {
            logger.info("play now is playing:  hashCode: ${hashCode()}")
            return
        }
        // Reached after stop(): the existing instance replays without being rebuilt.
        if (marsPlayer != null) {
            logger.info("start play: hashCode: ${hashCode()}")
            marsPlayer?.let {
                it.play(createLoopPlayOptions())
                playing = true
            }
        } else {
            logger.info("initPlayer")
            val marsUrl = if (LiveCallConst.INSTANCE.isLightMode()) MARS_URL_LIGHT else MARS_URL
            val imageUrl = if (LiveCallConst.INSTANCE.isLightMode()) IMAGE_URL_LIGHT else IMAGE_URL
            val nativeBuilder = MarsFactory.createLiveCallMars(marsUrl, imageUrl)
            val builderView = MarsPlayView.MarsPlayViewBuilder().apply {
                marsNativeBuilder = nativeBuilder
                replay = true
                LayoutParams = ViewGroup.LayoutParams(dp2px(25), dp2px(25))
            }
            // The player is assigned before initialisation finishes and playing is set at once,
            // so a play() call during init is ignored.
            marsPlayer = nativeBuilder.build(contentView.context)
            playing = true

            // Init runs through builderView.marsNativeBuilder, which is the nativeBuilder assigned
            // above.
            builderView.marsNativeBuilder.initPlayer(object : MarsNativeBuilder.InitCallback() {
                override fun onInitResult(success: Boolean, i: Int, s: String?) {
                    if (success) {
                        marsPlayer?.let {
                            // If stop() ran during init, playing is false, so the view is added
                            // but not started.
                            if (playing) it.play(createLoopPlayOptions())
                            addView(marsPlayer)
                            logger.debug("initMars init success")
                        }
                    } else {
                        // Clearing both lets the next play() retry with a fresh build.
                        marsPlayer = null
                        playing = false
                    }
                }

                override fun onShowPlaceHolder() {
                    logger.info("onShowPlaceHolder")
                }
            })
            marsPlayer?.onFirstScreen { logger.info("onFirstScreen: hashCode: ${hashCode()}") }
        }
    }

    fun stop() {
        logger.debug("stop: hashCode: ${hashCode()}")
        // Only a playing view is stopped; the player is kept, so play() can resume it.
        if (playing) {
            playing = false
            try {
                marsPlayer?.stop()
            } catch (t: Throwable) {
                t.message?.let { logger.error(it, t) }
            }
        }
    }

}
