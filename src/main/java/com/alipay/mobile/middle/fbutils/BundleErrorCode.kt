/*
 * Represents a bundle failure as a numeric code, a short message and an optional description, and
 * defines two ready-made instances.
 */
package com.alipay.mobile.middle.fbutils

import com.alipay.mobile.framework.MpaasClassInfo

@Suppress("PropertyName", "MemberVisibilityCanBePrivate")
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", BundleName = "android-phone-product_mediafileeditor", Product = "拍呗")
data class BundleErrorCode(
    val code: Int,
    val message: String,
    val description: String? = null
) {
    /**
     * Shared constants; as a data class, any copy with the same three field values compares equal
     * to these.
     */
    companion object {
        val INVOKE_BRIDGE_FAILED = BundleErrorCode(
            10001,
            "Invoke bridge failed",
            "dynamic bundle is not available"
        )
        val DEPENDENCIES_NOT_AVAILABLE = BundleErrorCode(
            10002,
            "mediaeditor dependencies unavailable",
            "dependencies is not available"
        )
    }
}
