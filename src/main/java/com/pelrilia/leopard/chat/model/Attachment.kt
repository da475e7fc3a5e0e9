/*
 * Chat attachment record whose four string fields fastjson binds to JSON keys of the same names.
 */
package com.pelrilia.leopard.chat.model

import com.alibaba.fastjson.annotation.JSONField
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Every parameter defaults to an empty string, so Kotlin also generates a no-argument constructor.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
data class Attachment(
    @JSONField(name = "type") val type: String = "",
    @JSONField(name = "fileId") val fileId: String = "",
    @JSONField(name = "fileUrl") val fileUrl: String = "",
    @JSONField(name = "action") val action: String = ""
)
