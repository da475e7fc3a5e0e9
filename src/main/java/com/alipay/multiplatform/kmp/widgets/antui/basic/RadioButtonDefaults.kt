/*
 * Supplies default radio button colors: colors() wraps the three given colors in a
 * DefaultRadioButtonColors and remembers that instance across recompositions.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
public object RadioButtonDefaults {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    /**
     * remember is keyed on all three colors, so the same instance comes back until any argument
     * changes; by default, the unselected and disabled colors are the same color at 0.4 alpha.
     */
    @Composable
    fun colors(
        selectedColor: Color = Color(0xFF1677FF),
        unselectedColor: Color = Color(0xFFEEEEEE).copy(alpha = 0.4f),
        disabledColor: Color = Color(0xFFEEEEEE).copy(alpha = 0.4f)
    ): RadioButtonColors = remember(selectedColor, unselectedColor, disabledColor) {
        DefaultRadioButtonColors(
            selectedColor = selectedColor,
            unselectedColor = unselectedColor,
            disabledColor = disabledColor
        )
    }


}
