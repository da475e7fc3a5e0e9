/*
 * One styled run of parsed text: a link carrying its url, a bold run, or plain text when both
 * flags stay false.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
data class HtmlSegment(
    val text: String,
    val isLink: Boolean = false,
    val url: String? = null,
    val isBold: Boolean = false
)
