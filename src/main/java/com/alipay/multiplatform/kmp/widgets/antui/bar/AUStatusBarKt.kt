/*
 * Draws a one-line notice banner 37.5dp tall in light or dark styling. It has a fixed leading
 * icon, an optional clickable trailing icon and optional clickable action text, and a separate
 * fixed-color error variant follows. The main bar measures the tip at 15sp with measureTextWidth
 * and compares that width with the space left once the trailing parts are placed. When the tip
 * does not fit, an endless coroutine drives a horizontal translation of the text. Layout callbacks
 * write the container width and the overflow flag into remembered state, and the scroll effect
 * restarts whenever either value changes.
 */
@file:JvmName("AUStatusBarKt")

package com.alipay.multiplatform.kmp.widgets.antui.bar

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alipay.multiplatform.common.kmp_framework_ui.Res
import com.alipay.multiplatform.common.kmp_framework_ui.au_status_bar_error_icon
import com.alipay.multiplatform.common.kmp_framework_ui.au_status_bar_info_icon
import com.alipay.multiplatform.common.kmp_framework_ui.au_status_bar_mask_end
import com.alipay.multiplatform.common.kmp_framework_ui.au_status_bar_mask_start
import com.alipay.multiplatform.kmp.widgets.antui.iconfont.AUIcon
import com.alipay.multiplatform.kmp.widgets.antui.image.AUImage
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken
import com.alipay.multiplatform.kmp.widgets.antui.tokens.DynamicColor
import kotlinx.coroutines.delay
import org.jetbrains.compose.resources.stringResource

/**
 * 状态信息栏
 * @param tips 提示内容
 */
@Composable
fun AUStatusBar(
    tips: String,
    modifier: Modifier = Modifier,
    isDark: Boolean = false,
    actionText: String = "",
    onActionClick: (() -> Unit)? = null,
    iconName: String = "",
    onIconClick: (() -> Unit)? = null
) {
    // Right inset for the tip area, which grows as trailing parts are added. It is 12dp alone and
    // 48dp with the trailing icon; adding a 60dp-wide action text makes it 48 + 60 + 12 = 120dp.
    var endPadding = 12.dp
    val backgroundColor = if (isDark) {
        AUColor(ColorToken.COLOR_BLACK, 0.3f)
    } else {
        AUColor(DynamicColor(4294965741L, 4294965741L))
    }
    val contentColor = if (isDark) {
        AUColor(ColorToken.COLOR_WHITE)
    } else {
        AUColor(DynamicColor(4294926352L, 4294926352L))
    }
    // Outer width in pixels, set by the outer Box's layout callback. It stays 0 until the first
    // layout, which keeps the scroll effect idle.
    var containerWidth by remember { mutableStateOf(0) }
    val textWidth = measureTextWidth(tips)
    // Milliseconds for the first pass at 4 ms per pixel, so a 300px tip takes 1200 ms to slide
    // fully off the left edge.
    var duration = textWidth * 4
    // Set by the tip area's layout callback. It is true only when the measured text is wider than
    // that area.
    var overflow by remember { mutableStateOf(false) }
    val offsetX = remember { Animatable(0f) }

    // 文字超出宽度时循环滚动
    LaunchedEffect(textWidth, containerWidth, overflow) {
        // With no overflow, or before any width is known, the text is pinned at its start position
        // and the loop never starts.
        if (!overflow || textWidth == 0 || containerWidth == 0) {
            offsetX.snapTo(0f)
            return@LaunchedEffect
        }
        offsetX.snapTo(0f)
        while (true) {
            offsetX.animateTo(-textWidth.toFloat(), tween(durationMillis = duration, easing = LinearEasing))
            // Once the text has left on the left side, it restarts at the outer width in pixels,
            // so it re-enters from the right.
            offsetX.snapTo(containerWidth.toFloat())
            // Later passes travel containerWidth + textWidth pixels at the same 4 ms per pixel,
            // keeping the speed constant. For example, 400px + 300px gives 2800 ms.
            duration = (containerWidth + textWidth) * 4
            delay(10L)
        }
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(37.5.dp)
            .background(backgroundColor)
            .shadow(1.dp, RoundedCornerShape(0.dp))
            .onGloballyPositioned { containerWidth = it.size.width }
    ) {
        AUIcon(
            stringResource(Res.string.au_status_bar_info_icon),
            Modifier.align(Alignment.CenterStart).padding(start = 12.dp).size(15.dp),
            contentColor,
            15.dp
        )
        if (iconName.isNotEmpty()) {
            AUIcon(
                iconName,
                Modifier.align(Alignment.CenterEnd)
                    .padding(end = 12.dp)
                    .size(15.dp)
                    .clickable { onIconClick?.invoke() },
                contentColor,
                15.dp
            )
            endPadding += 36.dp
        }
        if (actionText.isNotEmpty()) {
            // Starts at zero, so the first composition reserves only 12dp for the action text. The
            // layout callback then stores the real size, and the resulting recomposition widens
            // the tip area's right inset.
            var actionTextSize by remember { mutableStateOf(IntSize(0, 0)) }
            AUText(
                actionText,
                Modifier.align(Alignment.CenterEnd)
                    .padding(end = endPadding)
                    .onGloballyPositioned { actionTextSize = it.size }
                    .clickable { onActionClick?.invoke() },
                contentColor,
                15.dp,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            endPadding += with(LocalDensity.current) { actionTextSize.width.toDp() } + 12.dp
        }
        // The tip area starts 38dp in, past the leading icon, and ends at endPadding. Clipping
        // hides the text while it scrolls outside these bounds.
        Box(
            modifier = Modifier.align(Alignment.CenterStart)
                .padding(start = 38.dp, end = endPadding)
                .fillMaxWidth()
                .clipToBounds()
                .onGloballyPositioned { coordinates ->
                    overflow = containerWidth > 0 && textWidth > coordinates.size.width
                }
        ) {
            // The offset is applied in the graphics layer, so scrolling moves the drawn text
            // without a new layout. When the text does not overflow, the offset stays at 0.
            AUText(
                tips,
                Modifier.align(Alignment.CenterStart)
                    .fillMaxWidth()
                    .graphicsLayer { translationX = if (overflow) offsetX.value else 0f },
                contentColor,
                15.sp,
                textAlign = TextAlign.Start,
                maxLines = 1
            )
            // Edge masks appear only in light style with no trailing icon or action text, and only
            // while the text overflows. Each covers 22dp at one end of the tip area.
            if (!isDark && iconName.isEmpty() && actionText.isEmpty() && overflow) {
                AUImage(
                    modifier = Modifier.align(Alignment.CenterStart).padding(start = 0.dp).size(22.dp, 34.dp),
                    resource = Res.drawable.au_status_bar_mask_start,
                    contentScale = ContentScale.FillBounds
                )
                AUImage(
                    modifier = Modifier.align(Alignment.CenterEnd).size(22.dp, 34.dp),
                    resource = Res.drawable.au_status_bar_mask_end,
                    contentScale = ContentScale.FillBounds
                )
            }
        }
    }
}

/**
 * Returns the pixel width of the text laid out at 15sp with an otherwise default style. The
 * measurement runs on every recomposition of the caller.
 */
@Suppress("NOTHING_TO_INLINE")
@Composable
private inline fun measureTextWidth(text: String): Int {
    val textMeasurer = rememberTextMeasurer()
    return textMeasurer.measure(text, TextStyle(fontSize = 15.sp)).size.width
}

/**
 * Error variant with the same height, leading icon position and left text inset as AUStatusBar,
 * but fixed colors, no trailing controls and no scrolling. Long tips are cut with an ellipsis
 * instead.
 */
@Composable
fun AUErrorStatusBar(tips: String, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(37.5.dp)
            .background(AUColor(DynamicColor(4294916912L, 4294916912L)))
            .shadow(1.dp, RoundedCornerShape(0.dp))
    ) {
        AUIcon(
            stringResource(Res.string.au_status_bar_error_icon),
            Modifier.align(Alignment.CenterStart).padding(start = 12.dp).size(15.dp),
            AUColor(ColorToken.COLOR_WHITE),
            15.dp
        )
        // The text ends 12dp from the right edge because nothing trails it.
        AUText(
            tips,
            Modifier.align(Alignment.CenterStart).padding(start = 38.dp, end = 12.dp),
            AUColor(ColorToken.COLOR_WHITE),
            15.dp,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
