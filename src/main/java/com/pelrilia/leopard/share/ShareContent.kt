/*
 * Per-platform share payload that pairs a platform string with the context map that channel needs.
 */
package com.pelrilia.leopard.share

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 分享内容
 *
 * 不同渠道分享所需的不同的信息
 *
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "biz,token",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
/**
 * platform defaults to null, and context defaults to an empty map.
 */
data class ShareContent(
    val platform: String? = null,
    val context: Map<String, Any> = emptyMap()
)
