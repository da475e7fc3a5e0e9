/*
 * Callback contract that receives a PlayerState for a given play id, or a play id on its own.
 */
package com.pelrilia.leopard.music

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.audio.PlayerState

/**
 * 播放状态监听器
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
interface MusicPlayStateListener {
    fun onPlayStateChanged(playId: String, state: PlayerState)
    fun onPlayId(playId: String)
}
