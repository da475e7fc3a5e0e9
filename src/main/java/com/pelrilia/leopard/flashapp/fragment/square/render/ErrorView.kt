/*
 * A FrameLayout that holds a MarsNativePlayer and starts it only once initialization is flagged as
 * succeeded.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render

import android.content.Context
import android.widget.FrameLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.mars.player.MarsNativePlayer
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ErrorView(context: Context?) : FrameLayout(context) {

    var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ErrorView")

    /**
     * Set to true by ErrorViewInitCallback.onPlayerReady. Until then, play() only logs an error.
     */
    var initSucceeded = false

    var player: MarsNativePlayer? = null

    fun play() {
        if (!initSucceeded) {
            logger.error("play onInitResult is false")
        } else {
            logger.info("play")
            // When player is null, nothing plays and only the info line is logged.
            player?.play()
        }
    }

}
