package com.pelrilia.leopard.music

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.audio.PlayerState

/**
 * 音乐卡片信息
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
data class MusicCardInfo(
    val playId: String,
    val player: MusicOnlinePlayer,
    val listener: MusicPlayStateListener?,
    val lastState: PlayerState? = null,
    val interruptedByOther: Boolean = false
)
