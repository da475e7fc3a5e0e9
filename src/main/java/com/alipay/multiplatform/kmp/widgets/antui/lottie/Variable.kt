/*
 * Internal pair of an optional url and image data string, both null unless given; data class
 * equality compares both.
 */
package com.alipay.multiplatform.kmp.widgets.antui.lottie

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_ui",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-common-kmp_framework_ui"
)
internal data class Variable(
    val url: String? = null,
    val imageData: String? = null
)
