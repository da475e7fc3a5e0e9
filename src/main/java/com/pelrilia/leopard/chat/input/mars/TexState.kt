/*
 * Immutable record of one texture: unique id, start time, profile, and an optional input batch
 * number.
 */
package com.pelrilia.leopard.chat.input.mars

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
data class TexState(
    val id: Int,
    val startedAt: Double,
    val profile: Int,
    val batchId: Int? = null
)
