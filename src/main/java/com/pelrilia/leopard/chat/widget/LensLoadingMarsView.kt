/*
 * Shows a Mars native animation inside a frame layout and builds the player lazily on the first
 * play call. After the build, the player is initialized asynchronously; its view is added as a
 * child and started only if initialization succeeds. A failure drops the player so that a later
 * play rebuilds it. The playing flag blocks repeated play calls and is checked in the init
 * callback, so a stop before initialization finishes keeps the animation from starting.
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

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
@Keep
class LensLoadingMarsView : FrameLayout {
    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * The inflated layout is attached to this view, and its context is used to build and
     * initialize the player.
     */
    private val contentView = LayoutInflater.from(context).inflate(R.layout.biz_lens_loading_mars_view, this, true)

    private var logger = ServiceLoader.findGlobalService(Logger::class).tag("LensLoadingMarsView")

    private var marsPlayer: MarsNativePlayer? = null

    private var playing = false

    @Throws(Exception::class)
    fun play() {
        if (playing) {
            logger.info("play now is playing")
            return
        }
        if (marsPlayer == null) {
            logger.info("initPlayer")
            val builder = MarsFactory.createLensLoadingMars(contentView.context, object : MarsNativePlayer.PlayCallback() {
                override fun onPlayFinish() {
                }

                override fun onRuntimeError(errMsg: String?) {
                    super.onRuntimeError(errMsg)
                }

            })
            marsPlayer = builder.build(contentView.context)
            // Set before initialization so that further play calls return early while the callback
            // is pending.
            playing = true
            builder.initPlayer(object : MarsNativeBuilder.InitCallback() {
                override fun onInitResult(success: Boolean, errCode: Int, errMsg: String?) {
                    logger.debug("onInitResult success:" + success + ",errMsg:" + errMsg)
                    if (success) {
                        if (marsPlayer != null) {
                            // Starts only if no stop call came in meanwhile, but the view is added
                            // either way.
                            if (playing) marsPlayer?.play()
                            addView(marsPlayer)
                        } else {
                            logger.debug("onInitResult success player is null")
                        }
                    } else {
                        // Clearing the player on failure sends the next play call back through
                        // building and initialization.
                        marsPlayer = null
                        playing = false
                    }
                }
            })
        } else {
            // A player that is already built is restarted directly, without a new initialization.
            marsPlayer?.play()
            playing = true
        }
    }

    fun stop() {
        // Does nothing if no player was built, leaving playing unchanged.
        if (marsPlayer != null) {
            marsPlayer?.stop()
            playing = false
        }
    }

}
