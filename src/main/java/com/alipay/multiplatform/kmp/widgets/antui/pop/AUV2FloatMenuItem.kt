/*
 * Holds the data for one float menu entry, with value equality and copy supplied by the data
 * class.
 */
package com.alipay.multiplatform.kmp.widgets.antui.pop

import androidx.compose.ui.Modifier

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
data class AUV2FloatMenuItem (
    val id: String,
    val label: String,
    val modifier: Modifier = Modifier,
    val iconRes: String = "",
    val count: Int? = null,
    val extraParam: Any? = null,
    val extraParam2: Any? = null
) {
    /**
     * Lets callers omit modifier: it fills in the empty Modifier and passes the other arguments
     * through unchanged.
     */
    constructor(
        id: String,
        label: String,
        iconRes: String = "",
        count: Int? = null,
        extraParam: Any? = null,
        extraParam2: Any? = null
    ) : this(id, label, Modifier, iconRes, count, extraParam, extraParam2)
}
