/*
 * Holds optional track display details; every field has a default, so callers set only what they
 * know, and duration defaults to zero.
 */
package com.pelrilia.leopard.music

import android.graphics.Bitmap
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
data class MusicMetadata(
    val title: String? = null,
    val artist: String? = null,
    val album: String? = null,
    val albumArt: Bitmap? = null,
    val duration: Long = 0
)
