package com.pelrilia.leopard.chat.input.mars.nostream

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务",
)
interface NoStreamVoiceListener {

    fun startRecording(): Boolean

    fun recordingSuccess(): Boolean

    fun cancelSuccess(): Boolean

    fun setMicVolume(volume: Float)

    fun swipeUp(): Boolean

    fun swipeDown(): Boolean

    /**
     * Whether the voice animation plays as if the network lagged; implementers keep it readable and writable.
     */
    fun getSimulateNetworkLag(): Boolean
    fun setSimulateNetworkLag(value: Boolean)
}
