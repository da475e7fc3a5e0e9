/*
 * Pairs two PointF values, normal and dark, and hands equality and hashing to PointF's own equals
 * and hashCode, so the pair compares by value only if PointF does.
 */
package com.alipay.multiplatform.kmp.widgets.antui.tokens

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui", BundleName = "multiplatform-common-kmp_framework_ui")
public data class DynamicPointF(
    val normal: PointF,
    val dark: PointF,
) {
    override fun toString(): String {
        return "DynamicPointF(normal=$normal, dark=$dark)"
    }

    override fun hashCode(): Int {
        var result = normal.hashCode()
        result = 31 * result + dark.hashCode()
        // Uses the same fold as the other token pairs, hash(normal)*31 + hash(dark), and Int
        // overflow wraps silently.
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DynamicPointF) return false
        if (normal != other.normal) return false
        if (dark != other.dark) return false

        return true
    }
}
