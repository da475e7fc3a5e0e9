/*
 * Draws a white pill-shaped pop tip button with black content, whose label is drawn by
 * AUDefaultPopTip2_2 inside the button's RowScope content block.
 */
package com.alipay.multiplatform.kmp.widgets.antui.v2.pop

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUButton
import com.alipay.multiplatform.kmp.widgets.antui.basic.ButtonDefaults
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken

/**
 * description : 弹窗的按钮
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class AUDefaultPopTip2(
    private val onClick: () -> Unit,
    private val label: String,
) {
    /**
     * Builds a fresh AUDefaultPopTip2_2 for the label on each composition and hands it the
     * RowScope receiver of the content block.
     */
    @Composable
    operator fun invoke() {
        // The 14dp corner radius is half the 28dp height, so the ends are fully round. Zero
        // content padding leaves the label's own 5dp horizontal and 3dp vertical padding as the
        // only inner spacing, and the 12dp end padding sits outside the button because it comes
        // before height.
        AUButton(
            onClick = { onClick() },
            modifier = Modifier
                .padding(end = 12.dp)
                .height(28.dp),
            shape = RoundedCornerShape(14.dp),
            contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = AUColor(ColorToken.COLOR_WHITE),
                contentColor = AUColor(ColorToken.COLOR_BLACK)
            ),
            elevation = ButtonDefaults.elevation(),
            content = {
                AUDefaultPopTip2_2(label)(this)
            }
        )
    }
}
