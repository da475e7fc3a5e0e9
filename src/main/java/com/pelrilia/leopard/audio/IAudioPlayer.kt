/*
 * Defines a player that plays a segment by id with optional JSON extensions, supports pause,
 * resume and stop, reports its type, state and completion, and is released when done.
 */
package com.pelrilia.leopard.audio

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface IAudioPlayer {

    fun play(segmentId: String, extensions: JSONObject? = null)

    val audioType: AudioType

    fun pause()

    fun resume()

    fun stop()

    fun setOnCompletionListener(listener: () -> Unit)

    fun getState(): PlayerState

    fun isPlaying(): Boolean

    fun release()

    fun play()
}
