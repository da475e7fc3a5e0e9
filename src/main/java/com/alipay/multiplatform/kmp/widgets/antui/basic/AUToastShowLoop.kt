/*
 * Runs one show or hide pass for a toast using two flags: lifecycleShowState keeps the host
 * present, and showStateRender drives the animation. On show, lifecycle rises before render. On
 * hide, render drops first, then the exit animation is waited out before lifecycle drops.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.runtime.MutableState
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUAnimatedTimeToken.Time_SPEED_2
import kotlinx.coroutines.delay

internal suspend fun AUToastShowLoop(
  state: AUToastState,
  duration: Long,
  showStateRender: MutableState<Boolean>,
  lifecycleShowState: MutableState<Boolean>,
) {
  if (state.showState.value) {
    lifecycleShowState.value = true
    // The display time is extended by the animation duration when animations are on
    val _duration =
      if (isAnimationEnabled()) duration + AUAnimatedTokenService.getTimeToken(Time_SPEED_2)
      else duration
    if (isAnimationEnabled()) {
      delay(50L)
      showStateRender.value = true
    }
    // A duration of zero or less keeps the toast up until hide() is called elsewhere.
    if (duration > 0) {
      delay(_duration)
      state.hide()
    }
  } else {
    if (isAnimationEnabled()) {
      showStateRender.value = false
      delay(AUAnimatedTokenService.getTimeToken(Time_SPEED_2).toLong())
    }
    lifecycleShowState.value = false
  }
}
