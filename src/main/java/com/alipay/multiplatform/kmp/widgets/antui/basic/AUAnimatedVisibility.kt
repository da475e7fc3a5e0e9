/*
 * Turns lists of animation tokens into Compose enter and exit transitions and hands them to
 * AnimatedVisibility, which shows or hides the content. For each token, a duration and an easing
 * curve are looked up through AUAnimatedTokenService. A fade, scale or slide effect is then built
 * from the token's type, and the effects are merged into one transition per direction. Each merged
 * transition is remembered and rebuilt only when its own token list changes. A file-level flag
 * caches whether animation is enabled, read once from the executor manager's config.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.IntOffset
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager

/**
 * Callers pass enter and exit tokens separately, so a component can appear with one effect and
 * leave with another; an empty list yields no effect for that direction.
 */
@Composable
public fun AUAnimatedVisibility(
    visible: Boolean,
    modifier: Modifier = Modifier,
    enters: List<AUAnimatedToken>,
    exits: List<AUAnimatedToken>,
    label: String = "AUAnimatedVisibility",
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    // The list is the remember key, so the merged transition is rebuilt only when a different list
    // (by equality) arrives, not on every recomposition.
    val defEnterTransition: EnterTransition = remember(enters) {
        // Starting from None lets the loop merge with plus without treating the first token as a
        // special case.
        var enter: EnterTransition = EnterTransition.None
        for (token in enters) {
            val durationMs = AUAnimatedTokenService.getTimeToken(token.timeToken)
            val curve = AUAnimatedTokenService.getCurveToken(token.curveToken)
            // This when is used as a value, so it must cover every type token; a new type needs a
            // branch here and in the exit builder below.
            val typeTransition = when (token.typeToken) {
                AUAnimatedTypeToken.TYPE_FADE -> {
                    // initialValue is the starting alpha, e.g. 0f fades in from fully transparent.
                    fadeIn(animationSpec = tween(durationMs, easing = curve), initialAlpha = token.initialValue)
                }

                AUAnimatedTypeToken.TYPE_SCALE_CENTER -> {
                    scaleIn(animationSpec = tween(durationMs, easing = curve), initialScale = token.initialValue)
                }

                // TransformOrigin takes fractions of width and height, so the pivot sits on the
                // top edge at scaleOffset across, e.g. 0.5f scales from the top centre.
                AUAnimatedTypeToken.TYPE_SCALE_TOP -> {
                    scaleIn(
                        animationSpec = tween(durationMs, easing = curve),
                        initialScale = token.initialValue,
                        transformOrigin = TransformOrigin(token.scaleOffset, 0f)
                    )
                }

                // Left edge pivot: x is fixed at 0 and scaleOffset picks the vertical position.
                AUAnimatedTypeToken.TYPE_SCALE_LEFT -> {
                    scaleIn(
                        animationSpec = tween(durationMs, easing = curve),
                        initialScale = token.initialValue,
                        transformOrigin = TransformOrigin(0f, token.scaleOffset)
                    )
                }

                // Right edge pivot: x is fixed at 1 and scaleOffset picks the vertical position.
                AUAnimatedTypeToken.TYPE_SCALE_RIGHT -> {
                    scaleIn(
                        animationSpec = tween(durationMs, easing = curve),
                        initialScale = token.initialValue,
                        transformOrigin = TransformOrigin(1f, token.scaleOffset)
                    )
                }

                // Bottom edge pivot: y is fixed at 1 and scaleOffset picks the horizontal
                // position.
                AUAnimatedTypeToken.TYPE_SCALE_BOTTOM -> {
                    scaleIn(
                        animationSpec = tween(durationMs, easing = curve),
                        initialScale = token.initialValue,
                        transformOrigin = TransformOrigin(token.scaleOffset, 1f)
                    )
                }

                // The lambda gives the start offset relative to the final position, so content 200
                // px tall starts 200 px lower and slides up into place.
                AUAnimatedTypeToken.TYPE_SLIDE_BOTTOM -> {
                    slideIn(animationSpec = tween(durationMs, easing = curve)) { fullSize ->
                        IntOffset(0, fullSize.height)
                    }
                }

                // A negative height starts the content one full height above its place, so it
                // moves down into view.
                AUAnimatedTypeToken.TYPE_SLIDE_TOP -> {
                    slideIn(animationSpec = tween(durationMs, easing = curve)) { fullSize ->
                        IntOffset(0, -fullSize.height)
                    }
                }

                AUAnimatedTypeToken.TYPE_SLIDE_LEFT -> {
                    slideIn(animationSpec = tween(durationMs, easing = curve)) { fullSize ->
                        IntOffset(-fullSize.width, 0)
                    }
                }

                AUAnimatedTypeToken.TYPE_SLIDE_RIGHT -> {
                    slideIn(animationSpec = tween(durationMs, easing = curve)) { fullSize ->
                        IntOffset(fullSize.width, 0)
                    }
                }
            }
            // Merged effects run together, each with its own tween, e.g. a 200 ms fade alongside a
            // 300 ms slide.
            enter = enter.plus(typeTransition)
        }
        enter
    }

    // Mirrors the enter builder but reads targetValue, the value the effect ends at, instead of
    // initialValue.
    val defExitTransition: ExitTransition = remember(exits) {
        var exit: ExitTransition = ExitTransition.None
        for (token in exits) {
            val durationMs = AUAnimatedTokenService.getTimeToken(token.timeToken)
            val curve = AUAnimatedTokenService.getCurveToken(token.curveToken)
            val typeTransition = when (token.typeToken) {
                AUAnimatedTypeToken.TYPE_FADE -> {
                    // targetValue is the final alpha, e.g. 0f fades out to invisible.
                    fadeOut(animationSpec = tween(durationMs, easing = curve), targetAlpha = token.targetValue)
                }

                AUAnimatedTypeToken.TYPE_SCALE_CENTER -> {
                    scaleOut(animationSpec = tween(durationMs, easing = curve), targetScale = token.targetValue)
                }

                AUAnimatedTypeToken.TYPE_SCALE_TOP -> {
                    scaleOut(
                        animationSpec = tween(durationMs, easing = curve),
                        targetScale = token.targetValue,
                        transformOrigin = TransformOrigin(token.scaleOffset, 0f)
                    )
                }

                AUAnimatedTypeToken.TYPE_SCALE_LEFT -> {
                    scaleOut(
                        animationSpec = tween(durationMs, easing = curve),
                        targetScale = token.targetValue,
                        transformOrigin = TransformOrigin(0f, token.scaleOffset)
                    )
                }

                AUAnimatedTypeToken.TYPE_SCALE_RIGHT -> {
                    scaleOut(
                        animationSpec = tween(durationMs, easing = curve),
                        targetScale = token.targetValue,
                        transformOrigin = TransformOrigin(1f, token.scaleOffset)
                    )
                }

                AUAnimatedTypeToken.TYPE_SCALE_BOTTOM -> {
                    scaleOut(
                        animationSpec = tween(durationMs, easing = curve),
                        targetScale = token.targetValue,
                        transformOrigin = TransformOrigin(token.scaleOffset, 1f)
                    )
                }

                // For exits the offset is where the content ends up, so it leaves downward by its
                // full height.
                AUAnimatedTypeToken.TYPE_SLIDE_BOTTOM -> {
                    slideOut(animationSpec = tween(durationMs, easing = curve)) { fullSize ->
                        IntOffset(0, fullSize.height)
                    }
                }

                AUAnimatedTypeToken.TYPE_SLIDE_TOP -> {
                    slideOut(animationSpec = tween(durationMs, easing = curve)) { fullSize ->
                        IntOffset(0, -fullSize.height)
                    }
                }

                AUAnimatedTypeToken.TYPE_SLIDE_LEFT -> {
                    slideOut(animationSpec = tween(durationMs, easing = curve)) { fullSize ->
                        IntOffset(-fullSize.width, 0)
                    }
                }

                AUAnimatedTypeToken.TYPE_SLIDE_RIGHT -> {
                    slideOut(animationSpec = tween(durationMs, easing = curve)) { fullSize ->
                        IntOffset(fullSize.width, 0)
                    }
                }
            }
            // Effects merged as in the enter builder, so several exit tokens play at the same
            // time.
            exit = exit.plus(typeTransition)
        }
        exit
    }

    // Toggling visible runs the remembered enter or exit transition, and the content leaves
    // composition once the exit transition completes.
    AnimatedVisibility(
        visible = visible, // 当前显示状态
        modifier = modifier, // 容器修饰符
        enter = defEnterTransition,
        exit = defExitTransition,
        label = label,
        content = content
    )
}

/**
 * Null means the config has not been read yet; after the first read it holds the value for the
 * life of the process.
 */
private var animationEnabled : Boolean? = null

/**
 * Reads the config only on the first call, passing true as the fallback; later changes to the
 * config value are not picked up.
 */
fun isAnimationEnabled(): Boolean {
    if (animationEnabled == null) {
        animationEnabled = AUExecutorManager.config.getConfigBoolean("ig_enable_animation", true)
    }
    // Comparing with true turns the nullable cache into a plain Boolean.
    return animationEnabled == true
}
