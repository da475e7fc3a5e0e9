/*
 * Draws a title bar as a 50dp-high row holding a back button, a title block and optional action
 * buttons. The string-based AUTitleBar overload builds a back icon from a string resource and
 * hands it to the AUCustomBarIcon overload. That overload animates the background alpha, builds
 * the title and action content and passes them as slots to the slot-based AUTitleBar, which only
 * places them in order inside a Row. AUCustomBar draws each button: a 48dp clickable box showing
 * an icon or a short text, plus an optional badge in its top-right corner.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alipay.multiplatform.common.kmp_framework_ui.StringResources
import com.alipay.multiplatform.common.kmp_framework_ui.titleBarBackIcon
import com.alipay.multiplatform.kmp.widgets.antui.annotation.AUInternalComposeApi
import com.alipay.multiplatform.kmp.widgets.antui.annotation.AUInternalParamApi
import com.alipay.multiplatform.kmp.widgets.antui.badge.AUBadge
import com.alipay.multiplatform.kmp.widgets.antui.badge.Style
import com.alipay.multiplatform.kmp.widgets.antui.iconfont.AUIcon
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken
import org.jetbrains.compose.resources.stringResource

/**
 * 标题栏按钮
 */
@Composable
fun AUCustomBar(icon: AUCustomBarIcon) {
    val color = AUColor(ColorToken.COLOR_TEXT_PRIMARY)
    // Every button gets a fixed 48dp square hit area, whatever its content.
    val modifier = Modifier.size(48.dp)
    // Remembered so the same interaction source survives recomposition; with indication set to
    // null, a press shows no ripple.
    val mutableInteractionSource = remember { MutableInteractionSource() }
    // The caller's icon.modifier is chained after the size and click handling, so it adds to them
    // rather than replacing them.
    val clickableModifier = modifier
        .clickable(
            interactionSource = mutableInteractionSource,
            indication = null,
            onClick = { icon.action?.invoke() }
        )
        .then(icon.modifier)
    Box(
        modifier = clickableModifier,
        contentAlignment = Alignment.Center
    ) {
        // iconStr wins over titleStr; if both are null or empty, only the badge, if any, is drawn.
        if (!icon.iconStr.isNullOrEmpty()) {
            // With a badge, the content moves to the end edge so it sits under the badge drawn at
            // TopEnd; without one, it stays at the start edge.
            val align = if (icon.badge.isNullOrEmpty()) Alignment.CenterStart else Alignment.CenterEnd
            AUIcon(
                res = icon.iconStr,
                modifier = Modifier.size(24.dp).align(align),
                color = color,
                fontSize = 24.dp
            )
        } else if (!icon.titleStr.isNullOrEmpty()) {
            val align = if (icon.badge.isNullOrEmpty()) Alignment.CenterStart else Alignment.CenterEnd
            // Text alignment follows the same badge rule as the box alignment, so a short label
            // hugs the same edge.
            val textAlign = if (icon.badge.isNullOrEmpty()) TextAlign.Start else TextAlign.End
            AUText(
                content = icon.titleStr,
                modifier = Modifier.width(48.dp).height(24.dp).align(align),
                color = color,
                fontSize = 15.dp,
                textAlign = textAlign,
            )
        }

        // The badge is drawn only for a non-empty badge string, which is passed straight through
        // as badgeNum.
        if (!icon.badge.isNullOrEmpty()) {
            val badge = icon.badge
            val style = Style.POINT_NO_BOARD
            AUBadge (
                badgeNum = badge,
                maxNum = 10.dp,
                badgeStyle = style,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .height(20.dp)
                    .widthIn(min = 20.dp)
            )
        }
    }
}

/**
 * 标题栏
 */
@AUInternalComposeApi
@Composable
fun AUTitleBar(
    @AUInternalParamApi title: @Composable RowScope.() -> Unit,
    @AUInternalParamApi backIcon: @Composable () -> Unit,
    @AUInternalParamApi actions: (@Composable () -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    // Places back icon, title and actions left to right with no spacing of its own; sizing comes
    // from each slot and the caller's modifier.
    Row(
        modifier = modifier
    ) {
        backIcon()
        title()
        // When actions is null, nothing is drawn after the title.
        actions?.invoke()
    }
}

@Composable
fun AUTitleBar(
    titleStr: String,
    backAction: (() -> Unit),
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    actions: List<AUCustomBarIcon>? = null,
    alpha: Float? = null,
    showProgress: Boolean? = false,
) {
    // The back button uses the same AUCustomBarIcon path as the actions, with its icon text taken
    // from a string resource.
    val backIcon = AUCustomBarIcon(
        iconStr = stringResource(StringResources.titleBarBackIcon),
        action = backAction)
    AUTitleBar(
        titleStr,
        backIcon,
        modifier,
        subtitle,
        actions,
        alpha,
        showProgress
    )
}

@Composable
fun AUTitleBar(
    titleStr: String,
    backIcon: AUCustomBarIcon,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    actions: List<AUCustomBarIcon>? = null,
    alpha: Float? = null,
    showProgress: Boolean? = false,
) {
    // A null alpha means fully opaque (1f); when alpha changes between compositions, the
    // background fades to the new value instead of jumping.
    val animatableAlpha: Float by animateFloatAsState(
        targetValue = alpha ?: 1f,
    )
    // The height is fixed at 50dp, and the background is painted over the same area with the
    // animated alpha.
    val mModifier = modifier
        .supportStatusBarsSafeArea()
        .fillMaxWidth()
        .height(50.dp)
        .background(AUColor(ColorToken.COLOR_CARD, animatableAlpha))
    Row(
        modifier = mModifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Fills the outer row and hands the slots to the slot-based overload.
        AUTitleBar(
            backIcon = { AUCustomBar(backIcon) },
            title = {
                if (subtitle == null) {
                    // Without a subtitle, the bold 18dp title fills the title slot and is centred
                    // vertically.
                    Column(
                        modifier = Modifier.fillMaxSize().background(Color.Transparent),
                        verticalArrangement = Arrangement.Center
                    ) {
                        AUText(
                            content = titleStr,
                            color = AUColor(ColorToken.COLOR_TEXT_PRIMARY),
                            fontWeight = FontWeight.Bold,
                            fontSize = 18.dp,
                            textAlign = TextAlign.Center,
                            maxLines = 1
                        )
                    }
                } else {
                    // With a subtitle, the lines are stacked: a 30dp title line plus an 18dp
                    // subtitle line give 48dp of text inside the 50dp bar, and the title is not
                    // bold here.
                    Column(
                        verticalArrangement = Arrangement.Center
                    ) {
                        AUText(
                            content = titleStr,
                            modifier = Modifier.height(30.dp),
                            color = AUColor(ColorToken.COLOR_TEXT_PRIMARY),
                            fontSize = 18.dp,
                            textAlign = TextAlign.Center,
                            maxLines = 1
                        )
                        AUText(
                            content = subtitle,
                            modifier = Modifier.height(18.dp),
                            color = AUColor(ColorToken.COLOR_TEXT_PRIMARY),
                            fontSize = 12.dp,
                            textAlign = TextAlign.Center,
                            maxLines = 1
                        )
                    }
                }
                if (showProgress == true) {
                    // The spinner box is appended after the title inside the same slot, so it only
                    // shows when showProgress is exactly true; null and false both hide it.
                    Box(
                        modifier = Modifier.size(48.dp),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        // Align CenterStart on the child overrides the box's CenterEnd content
                        // alignment, so the 16dp spinner sits at the left of its 48dp box.
                        AUProgressBar(
                            trackColor = AUColor(ColorToken.COLOR_BORDER),
                            progressColor = AUColor(ColorToken.COLOR_BRAND1),
                            trackWidth = 1.dp,
                            modifier = Modifier.align(Alignment.CenterStart).size(16.dp),
                        )
                    }
                }
            },
            actions = if (actions != null) {
                {
                    // Fills the remaining width and arranges the buttons at the end, which pushes
                    // the action buttons to the right edge.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End
                    ) {
                        // Each action is logged with its index on every composition of this row,
                        // then drawn with the same AUCustomBar used for the back button.
                        actions.forEachIndexed { index, actionIcon ->
                            println("titleBar index=$index,actionIcon=${actionIcon}")
                            AUCustomBar(actionIcon)
                        }
                    }
                }
            } else null,
            modifier = Modifier.fillMaxSize()
        )
    }
}
