/*
 * Draws a pill-shaped on/off switch whose round thumb slides along a fixed-size track. AUSwitch
 * turns the checked flag into a target pixel offset and holds it in a remembered Animatable, which
 * a 100 ms tween drives each time checked changes. It adds toggle handling only when a callback is
 * given. SwitchImpl reads the animated offset as State, along with the shared interaction source.
 * While pressed it uses a fixed press width and an edge position; otherwise it scales the thumb
 * between its two diameters by how far it has travelled.
 */
@file:JvmName("AUSwitchKt")

package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * The handle widths are the thumb diameters without and with thumb content; the track sizes fix
 * the switch's outer size.
 */
private val selectedHandleWidth: Dp = SwitchTokens.selectedHandleWidth
private val unselectedHandleWidth: Dp = SwitchTokens.unselectedHandleWidth
private val trackWidth: Dp = SwitchTokens.trackWidth
private val trackHeight: Dp = SwitchTokens.trackHeight

// Distance the thumb travels from its start padding to the checked position
private val checkedThumbOffset: Dp = (trackWidth - selectedHandleWidth) - (trackHeight - selectedHandleWidth) / 2

/**
 * Applies to every change of checked; the press pose in SwitchImpl is applied without it.
 */
private val animationSpec = TweenSpec<Float>(durationMillis = 100)

fun getThumbDiameter(): Dp {
    return selectedHandleWidth
}

fun getUncheckedThumbDiameter(): Dp {
    return unselectedHandleWidth
}

@Composable
fun AUSwitch(
    checked: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: SwitchColors = SwitchDefaults.colors(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onCheckedChange: ((Boolean) -> Unit)?,
    thumbContent: (@Composable () -> Unit)? = null,
) {
    // Without thumb content the thumb starts at the smaller diameter, so its start inset is
    // larger; with content both ends use the checked diameter.
    val actualHandleWidth = if (thumbContent == null) unselectedHandleWidth else selectedHandleWidth
    val actualHandleHeight = trackHeight
    // Half the gap between track height and thumb diameter centres the thumb vertically and is
    // also its inset from the track start.
    val thumbPadding = (actualHandleHeight - actualHandleWidth) / 2
    val paddingStartPx: Float = with(LocalDensity.current) { thumbPadding.toPx() }
    val widthPx: Float = with(LocalDensity.current) { checkedThumbOffset.toPx() }
    // Maps the checked state to the thumb's offset in pixels
    val valueToOffset = remember(paddingStartPx, widthPx) {
        { isChecked: Boolean -> if (isChecked) widthPx else paddingStartPx }
    }
    val value = valueToOffset(checked)
    // Remembered without keys, so checked only seeds the start position; later changes arrive
    // through animateTo below.
    val offset = remember { Animatable(value) }
    val scope = rememberCoroutineScope()

    // Runs after every successful composition, so the lower bound follows a change of thumb
    // content.
    SideEffect {
        // The start padding depends on whether thumb content is shown
        offset.updateBounds(lowerBound = paddingStartPx)
    }

    // Trigger animation when checked changes
    DisposableEffect(checked) {
        // Animating an Animatable that is already moving interrupts the earlier animation, so
        // rapid toggles head for the latest target.
        scope.launch {
            offset.animateTo(value, animationSpec)
        }
        onDispose { }
    }

    // Without a callback the switch takes no clicks and reports no Switch role. With indication =
    // null no ripple is drawn, but presses still reach interactionSource, which SwitchImpl
    // watches.
    val toggleableModifier = if (onCheckedChange != null) {
        Modifier.toggleable(
            value = checked,
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            role = Role.Switch,
            onValueChange = onCheckedChange
        )
    } else {
        Modifier
    }

    val mergedModifier = modifier.then(toggleableModifier)

    // wrapContentSize followed by requiredSize keeps the box exactly track-sized and centred,
    // whatever constraints the caller's modifier passes.
    Box(
        mergedModifier
            .wrapContentSize(Alignment.Center)
            .requiredSize(trackWidth, trackHeight)
    ) {
        SwitchImpl(
            checked = checked,
            enabled = enabled,
            colors = colors,
            thumbValue = offset.asState(),
            thumbContent = thumbContent,
            interactionSource = interactionSource,
            thumbShape = CircleShape,
            uncheckedThumbDiameter = actualHandleWidth,
            minBound = thumbPadding,
            maxBound = checkedThumbOffset
        )
    }
}

@Composable
fun BoxScope.SwitchImpl(
    checked: Boolean,
    enabled: Boolean,
    colors: SwitchColors,
    thumbValue: State<Float>,
    thumbContent: (@Composable () -> Unit)?,
    interactionSource: MutableInteractionSource,
    thumbShape: Shape,
    uncheckedThumbDiameter: Dp,
    minBound: Dp,
    maxBound: Dp,
) {
    val trackColor = colors.trackColor(enabled, checked)
    val isPressed by interactionSource.collectIsPressedAsState()
    // This is the thumb's current position in dp, not a size; it feeds the interpolation below.
    val defThumbSize = with(LocalDensity.current) { thumbValue.value.toDp() }
    // For example, with diameters of 16.dp unchecked and 24.dp checked and bounds of 8.dp and
    // 40.dp, a thumb at 24.dp is halfway along, giving 16 + 8 × 0.5 = 20.dp. With thumb content
    // both diameters match, so the size stays fixed.
    val animatedThumbSize = if (isPressed) {
        SwitchTokens.pressedHandleWidth
    } else {
        // Grows the thumb from its unchecked to its checked diameter as it moves along the track
        (selectedHandleWidth - uncheckedThumbDiameter) * ((defThumbSize - minBound) / (maxBound - minBound)) + uncheckedThumbDiameter
    }
    // While pressed the thumb jumps to one outline width inside its current end and ignores the
    // animated value; the offset is in pixels from the track's start edge.
    val thumbOffset = if (isPressed) {
        with(LocalDensity.current) {
            (if (checked) {
                checkedThumbOffset - SwitchTokens.trackOutlineWidth
            } else {
                SwitchTokens.trackOutlineWidth
            }).toPx()
        }
    } else {
        thumbValue.value
    }
    val trackShape = CircleShape
    val modifier = Modifier
        .align(Alignment.Center)
        .width(trackWidth)
        .height(trackHeight)
        .border(SwitchTokens.trackOutlineWidth, colors.borderColor(enabled, checked), trackShape)
        .background(trackColor, trackShape)

    val LocalContentColor = compositionLocalOf { Color.Black }

    Box(modifier) {
        val color = colors.thumbColor(enabled, checked)
        // The thumb is aligned to the start edge, then shifted by thumbOffset rounded to whole
        // pixels; the shadow and fill follow the diameter set by requiredSize.
        Box(
            Modifier
                .align(Alignment.CenterStart)
                .offset { IntOffset(thumbOffset.roundToInt(), 0) }
                .shadow(elevation = 1.5.dp, shape = CircleShape, spotColor = Color.Black)
                .requiredSize(animatedThumbSize)
                .background(color, thumbShape),
            contentAlignment = Alignment.Center
        ) {
            // Thumb content is composed only when given, centred in the thumb, with the icon
            // colour for the current enabled and checked state.
            if (thumbContent != null) {
                CompositionLocalProvider(
                    LocalContentColor provides colors.iconColor(enabled, checked),
                    content = thumbContent
                )
            }
        }
    }
}
