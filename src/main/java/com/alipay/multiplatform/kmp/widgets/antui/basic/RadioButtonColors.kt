/*
 * Declares one composable query that maps a radio button's enabled and selected flags to a Color
 * held in State, so readers recompose when it changes.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
interface RadioButtonColors {

    @Composable
    fun radioColor(enabled: Boolean, selected: Boolean): State<Color>
}
