/*
 * States an audio player reports: idle, preparing, playing, paused, stopped, completed, or failed.
 */
package com.pelrilia.leopard.audio

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * State of an audio player.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class PlayerState {
    IDLE,
    PREPARING,
    PLAYING,
    PAUSED,
    STOPPED,
    PLAY_COMPLETE,
    ERROR
}
