/*
 * Pairs a UepBaseParams value with an input type string as an immutable data class that
 * kotlinx.serialization can encode.
 */
package com.alipay.multiplatform.kmp.framework.uep

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.ObjCExport
import kotlinx.serialization.Serializable

@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_compose",
    ExportJarName = "unknown",
    Level = "base-component",
    Product = "CMP 框架"
)
/**
 * Serialization needs UepBaseParams to be serializable too.
 */
@ObjCExport
@Serializable
data class UepInputExParams(val baseParams: UepBaseParams, val inputType: String)
