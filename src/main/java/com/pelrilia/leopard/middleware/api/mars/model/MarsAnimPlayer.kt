/*
 * Thin control wrapper around the MarsNativePlayer that MarsAnimBuilder.build assigns; each method
 * forwards to the native player and does nothing while nativePlayer is still null.
 */
package com.pelrilia.leopard.middleware.api.mars.model

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.mars.player.MarsNativePlayer

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class MarsAnimPlayer {
    var nativePlayer: MarsNativePlayer? = null

    fun play(){
        nativePlayer?.play()
    }

    fun pause(){
        nativePlayer?.pause()
    }

    fun resume(){
        nativePlayer?.resume()
    }

    fun stop(){
        nativePlayer?.stop()
    }

    fun destroy(){
        nativePlayer?.destroy()
    }
}
