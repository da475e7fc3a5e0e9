/*
 * Holds one scroll event's data: shared base parameters, a scroll state string, and integer x and
 * y offsets, serializable and exported to Objective-C.
 */
package com.alipay.multiplatform.kmp.framework.uep

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.ObjCExport
import kotlinx.serialization.Serializable

/**
 * As a data class, its equality and copy cover all four fields.
 */
@ObjCExport
@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
data class UepScrollExParams(
    /**
     * 基础信息
     */
    val baseParams: UepBaseParams,

    /**
     * 滚动状态
     */
    val state: String,

    /**
     * x偏移
     */
    val xOffset: Int,

    /**
     * y偏移
     */
    val yOffset: Int,
)
