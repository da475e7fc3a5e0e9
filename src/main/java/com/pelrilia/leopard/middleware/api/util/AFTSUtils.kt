/*
 * Extracts a file id from a path through ExPathUtils.extractDjangoFileIds, and turns a null result
 * into an empty string.
 */
package com.pelrilia.leopard.middleware.api.util

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.xmedia.apmutils.utils.ExPathUtils

/**
 * AFTS 文件工具
 * */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
internal object AFTSUtils {
    fun extractFileId(path: String): String {
        return ExPathUtils.extractDjangoFileIds(path, true) ?: ""
    }
}
