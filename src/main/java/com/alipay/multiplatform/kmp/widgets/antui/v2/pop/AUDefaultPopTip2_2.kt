/*
 * Draws a button label in 12-unit text with 5dp horizontal and 3dp vertical padding.
 */
package com.alipay.multiplatform.kmp.widgets.antui.v2.pop

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText

/**
 * description : 弹窗按钮的文字
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class AUDefaultPopTip2_2(
    private val label: String
) {
    /**
     * Called from AUDefaultPopTip2's content block with that block's RowScope receiver.
     */
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // Inside the 28dp-high button, the 3dp top and bottom padding leave 22dp for the label
        // line.
        AUText(
            text = label,
            modifier = Modifier.padding(
                horizontal = 5.dp,
                vertical = 3.dp
            ),
            fontSize = (12).dp,
        )
    }
}
