/*
 * Chooses a button's shadow height from its enabled flag and its live interaction state, then
 * animates toward that height. AUButton reads the result on every composition, so a press or hover
 * changes the shadow while it lasts.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp

/** Elevation by interaction: disabled, pressed, hovered, focused, else the default. */
internal class DefaultButtonElevation(
    private val defaultElevation: Dp,
    private val pressedElevation: Dp,
    private val disabledElevation: Dp,
    private val focusedElevation: Dp,
    private val hoveredElevation: Dp,
) : ButtonElevation {
    @Composable
    override fun elevation(enabled: Boolean, interactionSource: InteractionSource): State<Dp> {
        // All three states are collected every time, before the when, so the composable calls keep
        // the same order whichever branch wins.
        val pressed = interactionSource.collectIsPressedAsState().value
        val hovered = interactionSource.collectIsHoveredAsState().value
        val focused = interactionSource.collectIsFocusedAsState().value
        // Earlier cases win. A disabled button keeps disabledElevation even while pressed, and a
        // button that is both pressed and hovered uses pressedElevation.
        val target = when {
            !enabled -> disabledElevation
            pressed -> pressedElevation
            hovered -> hoveredElevation
            focused -> focusedElevation
            else -> defaultElevation
        }
        // Uses the default animation spec, so the shadow moves smoothly to the new target instead
        // of jumping; the returned State updates on each frame.
        return animateDpAsState(target)
    }
}
