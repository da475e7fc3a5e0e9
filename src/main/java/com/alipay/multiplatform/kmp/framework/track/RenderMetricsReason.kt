/*
 * Pairs an integer code with a text reason in an immutable data class, which gives value equality,
 * copy and toString.
 */
package com.alipay.multiplatform.kmp.framework.track

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
public data class RenderMetricsReason(
    public val code: Int,
    public val reason: String
)
