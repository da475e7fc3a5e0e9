/*
 * Pairs a possibly null list of subtitle messages with a flag marking them as history rather than
 * live.
 */
package com.pelrilia.leopard.livecall.subtitle

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
data class LiveCallSubtitleMessageWrap(
    val messages: List<LiveCallSubtitleMessage>?,
    val isHistory: Boolean
)
