@file:JvmName("AUDividerKt")

package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken

/**
 * The divider line as the Kotlin callers write it (the compiled form of AUDivider.kt): full width,
 * [thickness] high (a hairline is one physical pixel), shifted right by [indent] when it is not 0.
 * The JVM name is the one the restart lambda AUDividerLambda calls.
 */
@Composable
@JvmName("AUDivider_oMI9zvI")
fun AUDivider(
    modifier: Modifier = Modifier,
    color: Color = AUColor(ColorToken.COLOR_WHITE).copy(alpha = 0.12f),
    thickness: Dp = 1.dp,
    indent: Dp = 0.dp,
) {
    val indentMod = if (indent == 0.dp) Modifier else Modifier.padding(start = indent)
    val height = if (thickness == Dp.Hairline) (1f / LocalDensity.current.density).dp else thickness
    Box(modifier.then(indentMod).fillMaxWidth().height(height).background(color))
}
