/*
 * Holds one immutable record: a name, a start time and two integer values.
 */
package com.alipay.multiplatform.kmp.framework.track

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_compose",
    ExportJarName = "unknown",
    Level = "base-component",
    Product = "CMP 框架"
)
/**
 * As a data class, equality, hashCode, toString and copy use all four constructor properties.
 */
data class RecomposeFrame(
    val name: String,
    val startTime: Long,
    val dirty1: Int,
    val dirty2: Int
)
