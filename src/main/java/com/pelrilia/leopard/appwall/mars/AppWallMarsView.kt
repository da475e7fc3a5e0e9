/*
 * A FrameLayout that carries a logger and a nullable MarsNativePlayer for the callbacks in this
 * package. PlayInitCallback reads both through the getters and adds the player to this view after
 * a successful init.
 */
package com.pelrilia.leopard.appwall.mars

import android.widget.FrameLayout

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.mars.player.MarsNativePlayer
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    ExportJarName = "api",
    Product = "默认业务",
    Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
)
class AppWallMarsView : FrameLayout {
    private var logger = ServiceLoader.findGlobalService(Logger::class)

    private var player: MarsNativePlayer? = null

    protected constructor() : super(null)

    fun getPlayer(): MarsNativePlayer? {
        return player
    }

    fun getLogger(): Logger {
        return logger
    }
}
