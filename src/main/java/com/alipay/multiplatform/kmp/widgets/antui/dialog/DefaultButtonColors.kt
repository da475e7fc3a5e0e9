/*
 * Supplies fixed button colors to ButtonColors users, picking the enabled or disabled color from
 * the flag passed to each composable call.
 */
package com.alipay.multiplatform.kmp.widgets.antui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.basic.ButtonColors

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui",Product = ":multiplatform-common-kmp_framework_ui", Level = "product", ExportJarName="unknown")
class DefaultButtonColors(
    private val background: Color,
    private val content: Color,
    private val disabledBackground: Color,
    private val disabledContent: Color
) : ButtonColors {
    @Composable
    override fun backgroundColor(enabled: Boolean): State<Color> {
        // rememberUpdatedState keeps one State across recompositions and refreshes its value, so a
        // later call with enabled false switches it to disabledBackground.
        return rememberUpdatedState(if (enabled) background else disabledBackground)
    }

    @Composable
    override fun contentColor(enabled: Boolean): State<Color> {
        // Applies the same choice to the content color: content when enabled, otherwise
        // disabledContent.
        return rememberUpdatedState(if (enabled) content else disabledContent)
    }
}
