/*
 * A FrameLayout that shows a Mars loading animation. On its first play it builds a player from the
 * dark or light asset, chosen by the app's UI mode, and hands the setup to WebLoadingInitCallback,
 * which attaches the player and starts it. Later play calls reuse the existing player. The playing
 * flag keeps repeated play and stop calls from acting twice.
 */
package com.pelrilia.leopard.view

import android.content.Context
import android.widget.FrameLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.mars.player.MarsNativeBuilder
import com.alipay.mobile.mars.player.MarsNativePlayer
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    Level = "product",
    ExportJarName = "api",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1",
)
class WebLoadingView constructor(context: Context) : FrameLayout(context) {
    /**
     * This is assigned in play() before init starts, and WebLoadingInitCallback reads and attaches
     * it.
     */
    internal var marsPlayer: MarsNativePlayer? = null
    internal var playing = false

    internal val logger = ServiceLoader.findGlobalService(Logger::class).tag("WebLoadingVIew")

    @Throws(Exception::class)
    fun play() {
        if (playing) {
            return
        }
        // If a player already exists, for example after stop(), it is resumed without building or
        // initializing again.
        if (marsPlayer != null) {
            marsPlayer!!.play()
            playing = true
            return
        }
        logger.info("initPlayer")
        val builder = if (AppCompatDelegate.uiMode == UiMode.DARK) {
            MarsNativeBuilder("leopard", "assets://cj_mars_loading_dark")
        } else {
            MarsNativeBuilder("leopard", "assets://cj_mars_loading_light")
        }
        builder.repeatCount = -1
        builder.showPlaceHolderFirst = true
        // The player is built before initPlayer, but playing stays false until the callback
        // succeeds. A second play() in that gap therefore finds marsPlayer set and calls play() on
        // it directly.
        marsPlayer = builder.build(context)
        builder.initPlayer(WebLoadingInitCallback(this))
    }

    fun stop() {
        // The player is kept after stopping, so the next play() resumes it instead of rebuilding
        // it.
        if (playing) {
            playing = false
            marsPlayer?.stop()
        }
    }
}
