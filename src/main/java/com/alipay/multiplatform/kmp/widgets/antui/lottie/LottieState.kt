/*
 * Snapshot of animation status whose fields all default to null, so callers set only the flags
 * they need.
 */
package com.alipay.multiplatform.kmp.widgets.antui.lottie

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_ui",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-common-kmp_framework_ui"
)
data class LottieState(
    val error: Throwable? = null,
    val isLoading: Boolean? = null,
    val isComplete: Boolean? = null,
    val isFailure: Boolean? = null,
    val isSuccess: Boolean? = null
)
