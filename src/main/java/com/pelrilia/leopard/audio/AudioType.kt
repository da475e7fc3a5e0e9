package com.pelrilia.leopard.audio

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * What a player plays: speech audio or music.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class AudioType {
    AUDIO,
    MUSIC
}
