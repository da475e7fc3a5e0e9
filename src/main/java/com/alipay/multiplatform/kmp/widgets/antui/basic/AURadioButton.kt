/*
 * Draws a radio button as an outer ring plus an inner filled dot that grows in when checked and
 * shrinks out when unchecked. RadioButtonColors picks the color from the enabled and checked
 * flags. Click handling is attached through selectable only when onClick is non-null; with a null
 * onClick the button is drawn but takes no clicks.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

private val rippleRadius = 24.dp
private val borderStrokeWidth = 2.dp
private val radioSize = 20.dp
private val radioRadius = radioSize / 2
private val iconPadding = 12.dp
private val focusStrokeWidth = 2.dp

@Composable
public fun AURadioButton(
    checked: Boolean,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource? = remember { MutableInteractionSource() },
    colors: RadioButtonColors = RadioButtonDefaults.colors()
) {
    // The dot radius moves between 0 and iconPadding / 2 (6dp) over 100ms whenever checked
    // changes.
    val dotRadius by animateDpAsState(
        targetValue = if (checked) iconPadding / 2 else 0.dp,
        animationSpec = tween(durationMillis = 100)
    )
    // The color is read with .value inside the draw lambda.
    val radioColor = colors.radioColor(enabled, checked)
    val selectableModifier =
        if (onClick != null) {
            // With indication null, pressing shows no visual feedback. Role.RadioButton marks the
            // control as a radio button for accessibility.
            Modifier.selectable(
                selected = checked,
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.RadioButton,
                onClick = onClick
            )
        } else {
            Modifier
        }
    Canvas(
        modifier
            .then(selectableModifier)
            .wrapContentSize(Alignment.Center)
            .padding(borderStrokeWidth)
            .size(radioSize)
    ) {
        // The ring radius is 10dp minus half the 2dp stroke, which is 9dp, so the stroke spans 8dp
        // to 10dp and stays inside the 20dp size.
        val strokeWidth = focusStrokeWidth.toPx()
        // 外圈
        drawCircle(radioColor.value, radioRadius.toPx() - strokeWidth / 2, style = Stroke(strokeWidth))
        // 选中时的圆点
        if (dotRadius > 0.dp) {
            // This branch draws nothing once the dot has shrunk back to 0. When fully checked, the
            // filled radius is 6dp - 1dp = 5dp.
            drawCircle(radioColor.value, dotRadius.toPx() - strokeWidth / 2, style = Fill)
        }
    }
}
