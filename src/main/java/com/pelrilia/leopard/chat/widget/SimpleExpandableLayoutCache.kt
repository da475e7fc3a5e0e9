/*
 * Immutable record pairing text, pixel width, line limit and style key with a truncation flag and
 * end index; equality compares all six fields.
 */
package com.pelrilia.leopard.chat.widget

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
data class SimpleExpandableLayoutCache(
    val sourceText: String,
    val widthPx: Int,
    val maxLineCount: Int,
    val styleKey: Int,
    val isTruncated: Boolean,
    val truncatedEndIndex: Int,
)
