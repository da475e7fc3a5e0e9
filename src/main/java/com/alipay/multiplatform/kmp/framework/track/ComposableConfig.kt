/*
 * Holds tracing, text and image settings as one immutable value; every field has a default except
 * overscroll, which each caller must pass.
 */
package com.alipay.multiplatform.kmp.framework.track

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    ExportJarName = "unknown",
    BundleName = "multiplatform-common-kmp_framework_compose",
    Level = "base-component",
    Product = "CMP 框架"
)
/**
 * Being a data class, copy() can change single fields, and equality compares all nine values.
 */
data class ComposableConfig(
    val periodTime: Long = 10,
    val enableTracer: Boolean = false,
    val enableTextProxy: Boolean = false,
    val enableHonorText: Boolean = true,
    val brandName: String = "",
    val threshold: Long = 50,
    val romList: List<String> = listOf(),
    val overscroll: Boolean,
    val imageDefaultLoaderOrigin: Boolean = true
) {
    companion object {
        @JvmField
        public var quickRedirect: ChangeQuickRedirect? = null
    }
}
