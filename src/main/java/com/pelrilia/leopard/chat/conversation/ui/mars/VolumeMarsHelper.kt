/*
 * Singleton that fans out volume levels and playback start and stop events to every registered
 * VolumeListener, logging each event before dispatch. Listeners sit in a copy-on-write list, so
 * registering or removing one during a broadcast leaves the loop in progress iterating its own
 * snapshot.
 */
package com.pelrilia.leopard.chat.conversation.ui.mars

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.util.concurrent.CopyOnWriteArrayList

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object VolumeMarsHelper {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("VolumeMarsHelper")

    private val volumeListener = CopyOnWriteArrayList<VolumeListener>()

    fun notifyVolume(volume: Int) {
        logger.info("notifyVolume: $volume")
        for (e in volumeListener) {
            e.notifyVolume(volume)
        }
    }

    fun registerVolumeListener(listener: VolumeListener) {
        // The contains check keeps a listener from being added twice, so it gets each event only
        // once.
        if (!this.volumeListener.contains(listener)) {
            this.volumeListener.add(listener)
        }
    }

    fun setLimitVolume(maxVolume: Float, minVolume: Float) {
        // Does nothing.
    }

    fun startPlay() {
        logger.info("startPlay")
        for (e in volumeListener) {
            e.startPlay()
        }
    }

    fun stopPlay() {
        logger.info("stopPlay")
        for (e in volumeListener) {
            e.stopPlay()
        }
    }

    fun unregisterVolumeListener(listener: VolumeListener) {
        // Removing a listener that was never registered leaves the list unchanged.
        this.volumeListener.remove(listener)
    }
}
