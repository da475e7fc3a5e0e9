/*
 * Receives volume level updates and playback start and stop events broadcast by VolumeMarsHelper.
 */
package com.pelrilia.leopard.chat.conversation.ui.mars

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface VolumeListener {
    fun notifyVolume(volume: Int)

    fun startPlay()

    fun stopPlay()
}
