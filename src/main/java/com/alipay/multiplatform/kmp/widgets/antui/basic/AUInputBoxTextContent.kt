/*
 * Shows a fixed string as AUText in the assist text color at 17sp. The text is fixed when the
 * object is built, and Content must be called from a composable context.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken

@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_ui",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-common-kmp_framework_ui",
)
internal class AUInputBoxTextContent(private val text: String) {
    @Composable
    fun Content() {
        AUText(
            text = text,
            color = AUColor(ColorToken.COLOR_TEXT_ASSIST),
            fontSize = 17.sp,
        )
    }
}
