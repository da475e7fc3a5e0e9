/*
 * Mutable result of a direct download: status code, content type, creation time, fetched bytes and
 * a success flag, all starting at empty defaults.
 */
package com.pelrilia.leopard.middleware.download.api

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "默认业务")
class DownloadResponse {

    var code: Int = 0

    var contentType: String = ""

    var createTime: Long = 0L

    var resourceBytes: ByteArray? = null

    var success: Boolean = false
}
