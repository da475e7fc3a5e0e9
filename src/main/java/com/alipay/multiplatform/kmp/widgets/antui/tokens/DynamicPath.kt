/*
 * Pairs two nullable strings, normal and dark, with value-based equality in which null matches
 * only null.
 */
package com.alipay.multiplatform.kmp.widgets.antui.tokens

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui", BundleName = "multiplatform-common-kmp_framework_ui")
public data class DynamicPath(
    val normal: String?,
    val dark: String?,
) {
    override fun toString(): String {
        return "DynamicPath(normal=$normal, dark=$dark)"
    }

    override fun hashCode(): Int {
        // A null field adds 0 to the hash, so with both fields null the result is 31*0+0 = 0.
        var result = normal?.hashCode() ?: 0
        result = 31 * result + (dark?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DynamicPath) return false
        // Kotlin's != on String? is a null-safe equals, so two nulls count as equal.
        if (normal != other.normal) return false
        if (dark != other.dark) return false

        return true
    }
}
