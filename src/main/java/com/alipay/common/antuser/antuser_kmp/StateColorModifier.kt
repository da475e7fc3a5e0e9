/*
 * Provides a composed background modifier that shows pressedColor in the given shape while the
 * interaction source reports a press, and defaultColor otherwise. With no source supplied, it
 * remembers its own, which still yields a pressed state.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import lib.foundation.BackgroundModifiers
import lib.graphics.OutlineShape
import lib.interaction.InteractionSourceFactory
import lib.interaction.PressInteractions

class StateColorModifier(
    var interactionSource: MutableInteractionSource?,
    var pressedColor: Long,
    var defaultColor: Long,
    var shape: OutlineShape,
    ) : Function3<Modifier, Composer, Int, Modifier> {

    fun composedBackground(modifier: Modifier, composer: Composer, i: Int): Modifier {
        composer.startReplaceableGroup(-788209419)
        composer.startReplaceableGroup(-1309383673)
        // A null source is swapped for one remembered in composition, so repeated recompositions
        // reuse the same source.
        var source = this.interactionSource
        if (source == null) {
            composer.startReplaceableGroup(-1309383022)
            var rememberedSource = composer.rememberedValue()
            if (rememberedSource === Composer.Empty) {
                rememberedSource = InteractionSourceFactory.create()
                composer.updateRememberedValue(rememberedSource)
            }
            source = rememberedSource as MutableInteractionSource
            composer.endReplaceableGroup()
        }
        composer.endReplaceableGroup()
        // The pressed state is read in composition, so each press or release recomposes and picks
        // the other color.
        val pressed = PressInteractions.collectPressedState(source, composer, 0).value as Boolean
        // The result wraps the incoming modifier with the shape-clipped background in the chosen
        // color.
        val background = modifier.then(
            BackgroundModifiers.background(
                modifier,
                if (pressed) pressedColor else defaultColor,
                shape
            )
        )
        composer.endReplaceableGroup()
        return background
    }

    override fun invoke(modifier: Modifier, composer: Composer, i: Int): Modifier {
        return composedBackground(modifier, composer, i)
    }
}
