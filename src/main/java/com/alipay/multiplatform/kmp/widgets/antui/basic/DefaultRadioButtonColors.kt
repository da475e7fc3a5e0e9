/*
 * Picks a radio button's colour from its enabled and selected flags. Equality compares the three
 * colours, so a new instance built from the same colours counts as unchanged.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/** RadioButtonColors of [RadioButtonDefaults.colors]: disabled wins, then selected / unselected; enabled changes animate. */
@Immutable
internal class DefaultRadioButtonColors(
    private val selectedColor: Color,
    private val unselectedColor: Color,
    private val disabledColor: Color
) : RadioButtonColors {
    @Composable
    override fun radioColor(enabled: Boolean, selected: Boolean): State<Color> {
        val target = when {
            !enabled -> disabledColor
            !selected -> unselectedColor
            else -> selectedColor
        }
        // A disabled button changes colour at once through rememberUpdatedState. An enabled one
        // fades over 100 ms: selecting it moves from unselectedColor to selectedColor in that
        // time.
        return if (enabled) animateColorAsState(target, tween(durationMillis = 100)) else rememberUpdatedState(target)
    }

    override fun equals(other: Any?): Boolean = other is DefaultRadioButtonColors && selectedColor == other.selectedColor &&
        unselectedColor == other.unselectedColor && disabledColor == other.disabledColor

    /**
     * Consistent with equals: built from the same three colours, in the same order.
     */
    override fun hashCode(): Int = (selectedColor.hashCode() * 31 + unselectedColor.hashCode()) * 31 + disabledColor.hashCode()
}
