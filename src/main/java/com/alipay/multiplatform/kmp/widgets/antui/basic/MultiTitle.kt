package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText

/** Button content with a title over a smaller subtitle, both in the button's content colour (the AUMultiTitle* buttons). */
@Composable
fun MultiTitle(title: String, subtitle: String, enabled: Boolean, colors: ButtonColors) {
    val color = colors.contentColor(enabled).value
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        AUText(title, color = color, maxLines = 1, overflow = TextOverflow.Ellipsis)
        AUText(subtitle, color = color, fontSize = 12.dp, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}
