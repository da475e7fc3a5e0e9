/*
 * Models a message payload as one of two closed cases: a map of decoded values or a plain string,
 * and either one may be null.
 */
package com.alipay.multiplatform.kmp.framework

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
sealed class MessageData {
    
    @MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
    data class MapData(val data: Map<String, Any?>?): MessageData()

    @MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
    data class StringData(val data: String?) : MessageData()
}
