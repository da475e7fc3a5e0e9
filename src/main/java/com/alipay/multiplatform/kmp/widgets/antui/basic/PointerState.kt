/*
 * Records a pointer position as an Offset together with a Long time; as a data class, two
 * instances are equal only when both fields match.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.ui.geometry.Offset
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
data class PointerState(val position: Offset, val time: Long) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
