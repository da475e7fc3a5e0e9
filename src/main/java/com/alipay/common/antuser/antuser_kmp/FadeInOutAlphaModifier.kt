/*
 * Animates a Modifier's alpha from the transition state in ComposeLocals2.defaultState: GRAY
 * targets just below fadeAlpha, ORIGIN targets full opacity and DIM targets just above fadeAlpha.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

class FadeInOutAlphaModifier(private val fadeAlpha: Float, private val durationMillis: Int) {
  @Composable
  fun aluFadeInOutAlpha(modifier: Modifier): Modifier {
    val state = ComposeLocals2.defaultState.current.value
    val targetAlpha = when (state.transitionState) {
      // The 0.01 offset is clamped at the bounds, so fadeAlpha 0.5 gives 0.49 and fadeAlpha 0.0
      // gives 0.0 instead of -0.01.
      AluEnterTransitionState.GRAY -> (fadeAlpha - 0.01F).coerceAtLeast(minimum = 0.0F)
      AluEnterTransitionState.ORIGIN -> 1.0F
      AluEnterTransitionState.DIM -> (fadeAlpha + 0.01F).coerceAtMost(maximum = 1.0F)
    }
    // If animationEnabled is false or null, the tween lasts 0 ms and the alpha jumps straight to
    // its target.
    val alpha by animateFloatAsState(targetValue = targetAlpha, animationSpec =
        tween(durationMillis = if (state.animationEnabled == true) durationMillis else 0,
        easing = x.f0.m0.d()))
    return modifier.alpha(alpha = alpha)
  }
}
