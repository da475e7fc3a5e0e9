/*
 * Describes a tag's image, either by a URL string or by a drawable resource, with both fields
 * nullable.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import com.alipay.mobile.framework.MpaasClassInfo
import org.jetbrains.compose.resources.DrawableResource

@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_ui",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-common-kmp_framework_ui"
)
/**
 * Nothing here checks the two fields, so both may be null or both set at once.
 */
data class AUTagImage(
    val url: String? = null,
    val resource: DrawableResource? = null,
)
