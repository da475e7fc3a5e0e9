/*
 * Builds a clickable Modifier with no indication that drops taps arriving within debounceMillis of
 * the last accepted tap. During composition it remembers three things: a last-click-time state
 * starting at 0, a coroutine scope and, when none is supplied, an interaction source. It also
 * keeps a click action that calls debounceClick. The accepted click is launched in the remembered
 * scope, not run inline. Start and end calls on the composer's groups must stay paired.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import lib.coroutines.CoroutineBuilders
import lib.foundation.ClickableModifiers
import lib.interaction.InteractionSourceFactory
import lib.runtime.EffectScopes
import lib.runtime.MutableStateHolder
import lib.runtime.SnapshotStates
import androidx.compose.ui.timing.SharedProvider

class NoRippleDebounceClickable(
    interactionSource: MutableInteractionSource?,
    enabled: Boolean,
    debounceMillis: Long,
    onClick: Function0<Unit>,
) : Function3<Modifier, Composer, Int, Modifier> {
    var interactionSource: MutableInteractionSource? = interactionSource
    var enabled: Boolean = enabled
    var debounceMillis: Long = debounceMillis
    var onClick: Function0<Unit> = onClick

    fun composedModifier(
        modifier: Modifier,
        composer: Composer,
        i: Int,
    ): Modifier {
        composer.startReplaceableGroup(-2142906083)
        composer.startReplaceableGroup(-2000446444)
        // The last accepted click time lives in remembered state, so it survives recomposition and
        // the debounce spans recompositions.
        var rememberedClickTime = composer.rememberedValue()
        if (rememberedClickTime === Composer.Empty) {
            rememberedClickTime = SnapshotStates.mutableStateOfDefault(0L, null, 2, null)
            composer.updateRememberedValue(rememberedClickTime)
        }
        val clickTime = rememberedClickTime as MutableStateHolder
        composer.endReplaceableGroup()
        var rememberedScope = composer.rememberedValue()
        if (rememberedScope === Composer.Empty) {
            // The scope is remembered with the composition, so launched clicks are tied to where
            // this modifier is used.
            rememberedScope = EffectScopes.createCompositionCoroutineScope(EmptyCoroutineContext, composer)
            composer.updateRememberedValue(rememberedScope)
        }
        val scope = rememberedScope as CoroutineScope
        composer.startReplaceableGroup(-2000440879)
        var source = this.interactionSource
        // With no caller-supplied source, one created here is remembered and used so the clickable
        // has a stable source.
        if (source == null) {
            composer.startReplaceableGroup(-2000440228)
            var rememberedSource = composer.rememberedValue()
            if (rememberedSource === Composer.Empty) {
                rememberedSource = InteractionSourceFactory.create()
                composer.updateRememberedValue(rememberedSource)
            }
            source = rememberedSource as MutableInteractionSource
            composer.endReplaceableGroup()
        }
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(-2000433507)
        val millis = this.debounceMillis
        val click = this.onClick
        val changed = composer.changed(millis) or composer.u(scope) or composer.E(click)
        var rememberedClick = composer.rememberedValue()
        // The action is rebuilt when the combined change check is true or nothing is remembered
        // yet, so it always captures the current interval, scope and callback.
        if (changed || rememberedClick === Composer.Empty) {
            val action: Function0<Unit> = { debounceClick(millis, scope, clickTime, click) }
            composer.updateRememberedValue(action)
            rememberedClick = action
        }
        @Suppress("UNCHECKED_CAST")
        val Function0_invoke = rememberedClick as Function0<Unit>
        composer.endReplaceableGroup()
        val clickable = ClickableModifiers.clickableDefault(modifier, source, null, enabled, null, null, Function0_invoke, 24, null)
        composer.endReplaceableGroup()
        return clickable
    }

    override fun invoke(p1: Modifier, p2: Composer, p3: Int): Modifier {
        return composedModifier(p1, p2, p3)
    }

    companion object {
        /**
         * A tap is accepted when at least debounceMillis have passed since the last accepted one.
         * Example with debounceMillis 500 and the last click at 1000: a tap at 1300 gives 300, so
         * it is ignored and clickTime stays 1000. A tap at 1600 gives 600, so clickTime becomes
         * 1600 and a coroutine is launched with onClick. Because the start value is 0, the first
         * tap passes whenever now is at least debounceMillis.
         */
        fun debounceClick(debounceMillis: Long, scope: CoroutineScope, clickTime: MutableStateHolder, onClick: Function0<Unit>) {
            val now = SharedProvider.shared.getDefaultContext().nowMillis()
            if (now - (clickTime.value as Number).toLong() >= debounceMillis) {
                clickTime.value = now
                CoroutineBuilders.launchDefault(scope, null, null, ClickInvokeLambda(onClick, null), 3, null)
            }
        }
    }
}
