/*
 * Builds a background modifier that paints a left-to-right two-color gradient whose colors depend
 * on whether the button is disabled, pressed or idle.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

class GradientBtnSelectorModifier(
    private val interactionSource: MutableInteractionSource?,
    private val enabled: Boolean
) {

    @Composable
    fun gradientBtnSelectorBackground(modifier: Modifier): Modifier {
        // With no caller-supplied source, a local one is remembered across recompositions; press
        // state is only reported for interactions emitted into whichever source is in use.
        val ins = interactionSource ?: remember { MutableInteractionSource() }
        val isPressed = ins.collectIsPressedAsState()

        // The disabled branch is checked first, so a disabled button keeps its disabled colors
        // even while pressed.
        val gradient = when {
            !enabled -> gradientOf(
                getMainBtnGradientColorLeft().compositeOver(overlayDisable()),
                getMainBtnGradientColorRight().compositeOver(overlayDisable()),
            )
            isPressed.value -> gradientOf(
                getMainBtnGradientColorLeft().compositeOver(overlayPressed()),
                getMainBtnGradientColorRight().compositeOver(overlayPressed()),
            )
            else -> gradientOf(
                getMainBtnGradientColorLeft(),
                getMainBtnGradientColorRight(),
            )
        }

        // then places the caller's modifiers ahead of the background in the chain.
        return modifier.then(Modifier.background(brush = gradient))
    }

    private fun gradientOf(start: Color, end: Color): Brush =
        Brush.horizontalGradient(
            colors = listOf(start, end),
        )

}
