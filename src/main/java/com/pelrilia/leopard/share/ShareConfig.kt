/*
 * Immutable share configuration that pairs per-platform ShareContent entries with a list of
 * disabled platform strings and extra info.
 */
package com.pelrilia.leopard.share

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 分享配置
 *
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "biz,token",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
/**
 * All fields default to empty, so a plain ShareConfig() call is valid.
 */
data class ShareConfig(
    val content: List<ShareContent> = emptyList(),
    val disablePlatforms: List<String> = emptyList(),
    val extInfo: Map<String, Any> = emptyMap()
)
