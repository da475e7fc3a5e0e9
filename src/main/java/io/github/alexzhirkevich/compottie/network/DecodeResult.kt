/*
 * Holds one decoding outcome as two non-null strings: the JSON text and an error message.
 */
package io.github.alexzhirkevich.compottie.network

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_lottie", ExportJarName = "unknown",
    Level = "product", Product = ":multiplatform-common-kmp_lottie")
data class DecodeResult(
    val json: String,
    val error: String
)
