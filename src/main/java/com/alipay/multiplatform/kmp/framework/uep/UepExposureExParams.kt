/*
 * Holds base parameters with a state string, an integer percent and text as an immutable,
 * serializable value.
 */
package com.alipay.multiplatform.kmp.framework.uep

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.ObjCExport
import kotlinx.serialization.Serializable

@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_compose",
    ExportJarName = "unknown",
    Level = "base-component",
    Product = "CMP 框架",
)
/**
 * The generated serializer needs UepBaseParams to be serializable as well; no value range is
 * enforced on percent.
 */
@ObjCExport
@Serializable
data class UepExposureExParams(
    public val baseParams: UepBaseParams,
    public val state: String,
    public val percent: Int,
    public val text: String,
)
