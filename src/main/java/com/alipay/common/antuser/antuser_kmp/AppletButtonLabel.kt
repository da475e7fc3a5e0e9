/*
 * Draws a centered row with a 21 dp logo, a 4 dp gap and localized button text; invoke is a
 * ColumnScope extension, so it can only be called inside a Column.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import com.alipay.multiplatform.kmp.widgets.antui.image.AUImage
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText

class AppletButtonLabel(
    private val textColor: ULong,
    private val textSize: Float
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            AUImage(
                image = ComposeDrawables.appleLogo.value,
                modifier = Modifier.size(21.dp),
                colorFilter = ColorFilter.tint(color = getAppleButtonTextColor())
            )
            Spacer(modifier = Modifier.width(4.dp))
            AUText(
                text = localize(STR_APPLE_BUTTON_TEXT.first, STR_APPLE_BUTTON_TEXT.second),
                color = Color(textColor),
                size = textSize.dp
            )
        }
    }
}
