/*
 * Holds four string values describing a share's spm info, source, scene and origin scene; each
 * defaults to empty, so callers may pass only the ones they know.
 */
package com.pelrilia.leopard.bizext.api.share

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
data class LeopardShareMetadata(
    val spmInfo: String = "",
    val source: String = "",
    val scene: String = "",
    val originScene: String = ""
)
