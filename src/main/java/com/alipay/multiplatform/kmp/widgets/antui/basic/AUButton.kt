/*
 * Button parts of the widget library: a size table for the single style, and AUButton, which puts
 * shadow, border, background, clipping and click handling on a Row. The shadow height comes from
 * the ButtonElevation it is given, so pressing can change it. The background colour comes from
 * ButtonColors, chosen by the enabled flag.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Button sizes of the widget library; callers name only the standard one. */
enum class Style { STANDARD }

/** (height, minimum width) of a button of [style]. */
@Composable
fun getButtonSize(style: Style): Pair<Dp, Dp> = when (style) {
    // 44 dp high; the minimum width is taken from ButtonDefaults.
    Style.STANDARD -> Pair(44.dp, ButtonDefaults.MinWidth)
}

/** Title size of a button of [style]. */
@Composable
fun getTextSize(style: Style): Dp = when (style) {
    Style.STANDARD -> 17.dp
}

/** Clickable row drawn with [colors], [shape], [border] and [elevation]; [content] is centred in it. */
@Composable
@JvmName("AUButton_w41Enmo")
fun AUButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource? = null,
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    shape: Shape = RoundedCornerShape(4.dp),
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    minWidth: Dp = ButtonDefaults.MinWidth,
    minHeight: Dp = ButtonDefaults.MinHeight,
    content: @Composable RowScope.() -> Unit
) {
    // The fallback source is remembered across recompositions, so elevation and clickable observe
    // the same interactions.
    val source = interactionSource ?: remember { MutableInteractionSource() }
    // A null elevation gives a flat 0 dp shadow.
    val shadow = (elevation?.elevation(enabled, source)?.value as? Dp) ?: 0.dp
    // Order matters. The shadow comes before clip, so it is not cut off. The indication is null,
    // so a press shows no ripple and only the elevation reacts. The minimum size is set before the
    // padding, so the minimum includes the content padding.
    Row(
        modifier
            .shadow(shadow, shape, clip = false)
            .then(if (border != null) Modifier.border(border, shape) else Modifier)
            .background(colors.backgroundColor(enabled).value, shape)
            .clip(shape)
            .clickable(source, null, enabled, role = Role.Button, onClick = onClick)
            .defaultMinSize(minWidth, minHeight)
            .padding(contentPadding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        content = content
    )
}
