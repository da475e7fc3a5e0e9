/*
 * Three composable pill-shaped buttons (a filled main one, an outlined one and an outlined warn
 * one) each show a title inside AUButton, kept to one line with a trailing ellipsis. Each takes
 * its minimum height and width from getButtonSize(style), and takes its text color from the same
 * colors object it passes to AUButton. Font size comes from getButtonFontSize, which may shrink
 * the style's text size on Harmony, and then goes through calculateScaledFontSize.
 */
package com.alipay.multiplatform.kmp.widgets.antui.button

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUButton
import com.alipay.multiplatform.kmp.widgets.antui.basic.ButtonDefaults
import com.alipay.multiplatform.kmp.widgets.antui.basic.Style
import com.alipay.multiplatform.kmp.widgets.antui.basic.getButtonSize
import com.alipay.multiplatform.kmp.widgets.antui.basic.getTextSize
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import com.alipay.multiplatform.kmp.widgets.antui.fontScale.calculateScaledFontSize
import com.alipay.multiplatform.kmp.widgets.antui.platform.AUPlatform
import com.alipay.multiplatform.kmp.widgets.antui.platform.getPlatform
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText

/**
 * The config default is true, so the Harmony shrink applies unless config turns it off; the lazy
 * delegate fetches the value on first use and reuses it afterwards.
 */
@JvmField internal val fontScaleEnabled = lazy {
    AUExecutorManager.config.getBoolean("ENABLE_HARMONY_SMALL_SCREEN_FONT_ADAPTATION", true)
}

@Composable
fun AUEllipsisMainButton(
    onClick: () -> Unit,
    title: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    style: Style = Style.STANDARD,
    fontWeight: FontWeight = FontWeight.Normal,
) {
    val colors = ButtonDefaults.buttonColors()
    // Destructured as (minHeight, minWidth); swapping these names would pass swapped sizes to
    // AUButton.
    val (minHeight, minWidth) = getButtonSize(style)
    AUButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(50),
        colors = colors,
        minWidth = minWidth,
        minHeight = minHeight
    ) {
        AUText(
            text = title,
            color = colors.contentColor(enabled).value,
            fontSize = calculateScaledFontSize(getButtonFontSize(style)),
            fontWeight = fontWeight,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )
    }
}

@Composable
fun AUEllipsisOutlineButton(
    onClick: () -> Unit,
    title: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    style: Style = Style.STANDARD,
    fontWeight: FontWeight = FontWeight.Normal,
) {
    val colors = ButtonDefaults.outlinedButtonColors()
    val (minHeight, minWidth) = getButtonSize(style)
    AUButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        elevation = null,
        shape = RoundedCornerShape(50),
        border = ButtonDefaults.outlinedBorder(enabled),
        colors = colors,
        minWidth = minWidth,
        minHeight = minHeight
    ) {
        AUText(
            text = title,
            color = colors.contentColor(enabled).value,
            fontSize = calculateScaledFontSize(getButtonFontSize(style)),
            fontWeight = fontWeight,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )
    }
}

@Composable
fun AUEllipsisOutlineWarnButton(
    onClick: () -> Unit,
    title: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    style: Style = Style.STANDARD,
    fontWeight: FontWeight = FontWeight.Normal,
) {
    val colors = ButtonDefaults.outlinedButtonWarnColors()
    val (minHeight, minWidth) = getButtonSize(style)
    AUButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        elevation = null,
        shape = RoundedCornerShape(50),
        border = ButtonDefaults.outlinedWarnBorder(enabled),
        colors = colors,
        minWidth = minWidth,
        minHeight = minHeight
    ) {
        AUText(
            text = title,
            color = colors.contentColor(enabled).value,
            fontSize = calculateScaledFontSize(getButtonFontSize(style)),
            fontWeight = fontWeight,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )
    }
}

// On Harmony, narrow screens get a smaller button font
@Composable
private fun getButtonFontSize(style: Style): Dp {
    var fontSize = getTextSize(style)
    // When the flag is off, the style's size comes back unchanged on every platform.
    if (!fontScaleEnabled.value) return fontSize
    if (getPlatform() == AUPlatform.HARMONY) {
        val width = AUExecutorManager.compose.getScreenSizePlatform().width
        AUExecutorManager.logger.d("getButtonFontSize", "width=${width} fontSize=${fontSize}")
        // For example, a style size of 16 at a reported width of 1080 becomes 12.8, while at width
        // 1200 it stays 16.
        if (width <= 1100f) {
            fontSize *= 0.8f
        }
    }
    // This log runs on every call that passes the flag check, including on platforms other than
    // Harmony.
    AUExecutorManager.logger.d("getButtonFontSize", "font=${fontSize}")
    return fontSize
}
