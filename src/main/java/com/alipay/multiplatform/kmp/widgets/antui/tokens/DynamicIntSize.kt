/*
 * Pairs two Int values, normal and dark, with value-based equality, so instances holding the same
 * pair are equal and hash alike.
 */
package com.alipay.multiplatform.kmp.widgets.antui.tokens

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui", BundleName = "multiplatform-common-kmp_framework_ui")
public data class DynamicIntSize(
    val normal: Int,
    val dark: Int,
) {
    override fun toString(): String {
        return "DynamicIntSize(normal=$normal, dark=$dark)"
    }

    override fun hashCode(): Int {
        var result = normal.hashCode()
        // Combines the fields with the multiplier 31; normal=2 and dark=3 give 31*2+3 = 65.
        result = 31 * result + dark.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DynamicIntSize) return false
        if (normal != other.normal) return false
        if (dark != other.dark) return false

        return true
    }
}
