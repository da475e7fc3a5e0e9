/*
 * Draws a 50 dp navigation bar row with a back control on the left, a centre slot and an optional
 * right control, in two public forms: a centred title or a tab segment. Both public functions pass
 * their centre content to InternalAUNavigateBar. That function gives the two side boxes the same
 * width, taken from the widest side-button title measured by maxSingleLineWidthDp, with a 40 dp
 * minimum. Alpha drives an animated card-coloured background, and when it is exactly zero it also
 * switches text and icon colours to the card colour.
 */
@file:JvmName("AUNavigatorBarKt")

package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alipay.multiplatform.kmp.widgets.antui.iconfont.AUIcon
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.text.dpToSp
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken

/**
 * Title form of the bar: the title uses the primary text colour unless alpha is exactly 0f,
 * including when alpha is null.
 */
@Composable
public fun AUNavigateBar(
    title: String,
    backIcon: AUNavigateBarIcon,
    modifier: Modifier = Modifier,
    icon2: AUNavigateBarIcon? = null,
    alpha: Float? = null,
) {
    InternalAUNavigateBar(
        backIcon,
        modifier,
        icon2,
        alpha
    ) {
        AUText(
            title,
            color = if (alpha == 0f) AUColor(ColorToken.COLOR_CARD) else AUColor(ColorToken.COLOR_TEXT_PRIMARY),
            fontSize = 18.dp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Tab form of the bar: the centre holds an AUSegment whose width comes from the measured titles,
 * and w is passed on as the indicator line width.
 */
@Composable
public fun AUNavigateBar(
    backIcon: AUNavigateBarIcon,
    titles: List<String>,
    onTabSelected: (Int) -> Unit,
    selectedIndex: Int,
    segmentHeight: Dp,
    modifier: Modifier = Modifier,
    w: Dp = 20.dp,
    icon2: AUNavigateBarIcon? = null,
    alpha: Float? = null,
) {
    // Every tab gets the width of the widest title
    val segmentWidth = titles.maxSingleLineWidthDp(fontSize = dpToSp(15.dp)) * titles.size
    // A null alpha counts as opaque, so the transparent colour set is chosen only for an explicit
    // 0f.
    val isTransparent = (alpha ?: 1f) == 0f
    InternalAUNavigateBar(
        backIcon,
        modifier,
        icon2,
        alpha
    ) {
        AUSegment(
            titles,
            onTabSelected,
            selectedIndex,
            segmentHeight,
            Modifier.width(segmentWidth + ((titles.size - 1) * 24).dp),
            fontSize = 12.dp,
            fontWeight = FontWeight.Normal,
            textColor = if (isTransparent) {
                AUColor(ColorToken.COLOR_CARD).copy(alpha = 0.6f)
            } else {
                AUColor(ColorToken.COLOR_TEXT_PRIMARY)
            },
            selectedColor = if (isTransparent) AUColor(ColorToken.COLOR_CARD) else AUColor(ColorToken.COLOR_BRAND1),
            lineColor = if (isTransparent) AUColor(ColorToken.COLOR_CARD) else AUColor(ColorToken.COLOR_BRAND1),
            lineWidth = w,
        )
    }
}

/**
 * Draws one side control. A non-empty icon wins over a title, and if both are null or empty
 * nothing is drawn, leaving its box empty. isLeft puts the 12 dp padding on the outer edge, and
 * only the title mode uses it.
 */
@Composable
private fun AUNavigateBarContent(icon: AUNavigateBarIcon, alpha: Float?, isLeft: Boolean = false) {
    val color = if (alpha == 0f) AUColor(ColorToken.COLOR_CARD) else AUColor(ColorToken.COLOR_TEXT_PRIMARY)
    val paddingStart = if (isLeft) 12.dp else 0.dp
    val paddingEnd = if (isLeft) 0.dp else 12.dp
    if (!icon.iconStr.isNullOrEmpty()) {
        Box(
            modifier = Modifier.size(48.dp).clickable {
                icon.action?.invoke()
            }.then(icon.modifier)
        ) {
            AUIcon(
                icon.iconStr,
                modifier = Modifier.size(24.dp).align(Alignment.Center),
                auColor = color,
                iconSize = 24.dp,
            )
        }
    } else if (!icon.titleStr.isNullOrEmpty()) {
        Box(
            modifier = Modifier
                .padding(start = paddingStart, end = paddingEnd)
                .height(48.dp)
                .clickable {
                    icon.action?.invoke()
                }
                .then(icon.modifier)
        ) {
            AUText(
                icon.titleStr,
                modifier = Modifier.height(24.dp).align(Alignment.Center),
                color = color,
                fontSize = 15.dp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * Shared layout: left box, weighted centre and right box. Both side boxes get the same width,
 * which keeps the centre content horizontally centred even when only one side has a control.
 */
@Composable
private fun InternalAUNavigateBar(
    icon1: AUNavigateBarIcon,
    modifier: Modifier,
    icon2: AUNavigateBarIcon?,
    alpha: Float?,
    content: @Composable () -> Unit
) {
    // Blank titles are dropped so they do not widen the sides; AUNavigateBarContent only checks
    // isNullOrEmpty, so a blank title is still drawn but never counted.
    val title1 = icon1.titleStr?.takeIf { it.isNotBlank() }
    val title2 = icon2?.titleStr?.takeIf { it.isNotBlank() }
    // For example, with no titles the list is empty, the measure gives 0 and the 40 dp floor
    // applies, so each side box is 65 dp wide; a title measuring 56 dp gives 81 dp.
    val navSideWidth = maxOf(
        listOfNotNull(
            title1, title2
        ).maxSingleLineWidthDp(fontSize = 15.sp, fontWeight = FontWeight.Medium),
        40.dp
    )
    // Only the background fades through this animation; the content colour switch reads the raw
    // alpha, so it changes at once.
    val animatedAlpha by animateFloatAsState(targetValue = alpha ?: 1f)
    Row(
        modifier = modifier.fillMaxWidth(1f).height(50.dp)
            .background(color = AUColor(ColorToken.COLOR_CARD, animatedAlpha)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier.width(25.dp + navSideWidth)
        ) {
            AUNavigateBarContent(
                icon1,
                alpha = alpha,
                isLeft = true,
            )
        }
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
            content()
        }
        Box(
            modifier = Modifier.width(navSideWidth + 25.dp),
            contentAlignment = Alignment.CenterEnd
        ) {
            if (icon2 != null) {
                // The main style shows a pill button only when titleStr is non-null. Any icon
                // string is ignored here, and a null title draws nothing.
                if (icon2.isMainStyle) {
                    icon2.titleStr?.let { buttonTitle ->
                        val colors = ButtonDefaults.buttonColors()
                        AUButton(
                            onClick = {
                                icon2.action?.invoke()
                            },
                            modifier = Modifier.padding(end = 12.dp).height(27.dp)
                                .then(icon2.modifier),
                            enabled = true,
                            shape = RoundedCornerShape(50),
                            colors = colors,
                            contentPadding = PaddingValues(12.dp, 4.dp)
                        ) {
                            AUText(
                                buttonTitle,
                                color = colors.contentColor(true).value,
                                fontSize = 13.dp,
                            )
                        }
                    }
                } else {
                    AUNavigateBarContent(icon2, alpha, false)
                }
            }
        }
    }
}

/**
 * Measures each string on one line with the given size and weight and returns the largest width in
 * dp. widthCache keeps pixel widths per string across recompositions, so a repeated string is
 * measured only once.
 */
@Composable
private fun List<String>.maxSingleLineWidthDp(
    fontSize: TextUnit,
    fontWeight: FontWeight = FontWeight.Normal
): Dp {
    val textMeasurer = rememberTextMeasurer()
    val widthCache = remember { mutableStateMapOf<String, Int>() }
    // Widest single-line text width in pixels
    val widthPx by remember(this, fontSize) {
        derivedStateOf {
            // An empty list yields null here and falls back to 0 px, which becomes 0 dp.
            maxOfOrNull { text ->
                widthCache.getOrPut(text) {
                    textMeasurer.measure(
                        text,
                        style = TextStyle(fontSize = fontSize, fontWeight = fontWeight),
                        maxLines = 1
                    ).size.width
                }
            } ?: 0
        }
    }
    // Converts pixels to dp with the current density; for example, 90 px at density 3 gives 30 dp.
    return LocalDensity.current.run {
        widthPx.toDp()
    }
}
