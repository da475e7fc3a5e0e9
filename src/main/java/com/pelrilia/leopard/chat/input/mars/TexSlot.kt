/*
 * Immutable pair of a texture's start time and profile, published as one slot of the controller's
 * parameters.
 */
package com.pelrilia.leopard.chat.input.mars

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
data class TexSlot(
    val startedAt: Double,
    val profile: Int
)
