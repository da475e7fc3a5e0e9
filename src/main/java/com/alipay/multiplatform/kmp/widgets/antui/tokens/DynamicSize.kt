/*
 * Pairs two Float values, normal and old, whose equality uses Float.compareTo instead of ==, which
 * keeps equals consistent with Float.hashCode.
 */
package com.alipay.multiplatform.kmp.widgets.antui.tokens

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui", BundleName = "multiplatform-common-kmp_framework_ui")
public data class DynamicSize(
    val normal: Float,
    val old: Float,
) {
    override fun toString(): String {
        return "DynamicSize(normal=$normal, old=$old)"
    }

    override fun hashCode(): Int {
        // Float.hashCode comes from the float's bit pattern, so 0.0f and -0.0f hash differently,
        // which matches the compareTo test in equals.
        var result = normal.hashCode()
        result = 31 * result + old.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DynamicSize) return false
        // Total-order comparison: NaN equals NaN, 0.0f differs from -0.0f
        if (normal.compareTo(other.normal) != 0) return false
        if (old.compareTo(other.old) != 0) return false

        return true
    }
}
