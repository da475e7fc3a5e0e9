/*
 * Draws a rounded button whose size is driven by a remembered BounceButtonState, which can shrink
 * and spring back by itself after a delay. While the button is composed, its state sits in the
 * shared states list, and it is removed when the button leaves composition. animatePress sets the
 * shared pressed flag, animates the state's scale and blocks clicks while isAnimating is true. The
 * brand style draws its own Box, with a color picked from the disabled flag, and the other style
 * hands off to SolidButton.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUTokenViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

val easing = FastOutSlowInEasing

// Set once a bounce animation has started, cleared by resetPressed().
val pressed = mutableStateOf(false)

// Every button state created by a composition.
val states = ArrayList<BounceButtonState>()

@Composable
fun BounceAnimationGradientButton(
    text: String,
    modifier: Modifier,
    onClick: () -> Unit,
    cornerRadius: Dp = 24.dp,
    bold: Boolean = true,
    color: Color = defaultButtonColor(),
    fontSize: Dp = 20.dp,
    autoBounce: Boolean,
    bounceDelay: Long = 0L,
    tag: String? = null,
    disabled: Boolean,
    onAutoBounceFinished: () -> Unit,
    brandStyle: Boolean = false,
) {
    // remember keeps one state across recompositions, so it is added to states only once each time
    // the button enters composition, and the DisposableEffect below removes it.
    val state = remember {
        BounceButtonState().also { states.add(it) }
    }
    val scope = rememberCoroutineScope()
    val darkMode = AUTokenViewModel.get()?.isDarkMode
    val darkModeState = remember(darkMode) { darkMode ?: mutableStateOf(false) }

    // Keyed on autoBounce, so changing it cancels a pending delay. An animation that has already
    // started runs in the remembered scope and keeps going.
    LaunchedEffect(autoBounce) {
        if (autoBounce) {
            delay(bounceDelay)
            // The animation runs in the composition's scope, so it stops when the button leaves
            // composition but not when this effect restarts.
            scope.launch { animatePress(state, onAutoBounceFinished) }
        }
    }
    DisposableEffect(Unit) {
        onDispose { states.remove(state) }
    }

    if (brandStyle) {
        val interactionSource = remember { MutableInteractionSource() }
        val enabledColor = brandColor()
        // The disabled color comes from overlaying disabledOverlayColor on the brand color.
        val disabledColor = overlay(brandColor(), disabledOverlayColor())
        Box(
            modifier = modifier
                .clip(RoundedCornerShape(cornerRadius))
                .background(if (!disabled) enabledColor else disabledColor)
                .singleClickable(
                    interactionSource = interactionSource,
                    onClick = { if (!disabled && !state.isAnimating) onClick() }
                )
                .scale(state.scale),
            contentAlignment = Alignment.Center
        ) {
            DisabledContent(disabled, null) {
                AUText(text, Modifier.pressedAlpha(interactionSource), Color.White, fontSize)
            }
        }
    } else {
        SolidButton(
            text,
            modifier.scale(state.scale),
            { if (!state.isAnimating) onClick() },
            cornerRadius,
            bold,
            color,
            fontSize,
            disabled
        )
    }
}

fun resetPressed() {
    pressed.value = false
}

// Shrinks the button, springs it back, then marks the bounce as done and runs onFinished.
suspend fun animatePress(state: BounceButtonState, onFinished: () -> Unit) {
    if (!pressed.value) {
        pressed.value = true
    }
    state.isAnimating = true
    // Each animate call suspends until it finishes, so the shrink of 250 ms fully ends before the
    // 1000 ms return to 1.0, which makes about 1250 ms in all.
    animate(
        initialValue = 1.0f,
        targetValue = 0.85f,
        animationSpec = tween(250),
    ) { value, _ -> state.scale = value }
    animate(
        initialValue = 0.85f,
        targetValue = 1.0f,
        animationSpec = tween(1000, easing = easing),
    ) { value, _ -> state.scale = value }
    // These run only once both animations have finished, so onFinished sees animationDone as true
    // and clicks already unblocked.
    state.animationDone.value = true
    state.isAnimating = false
    onFinished()
}
