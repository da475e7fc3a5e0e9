package com.alipay.common.antuser.antuser_kmp

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedFlagSetter(private val enabled: Boolean,
   private val state: MutableState<Boolean>) :
   suspend (CoroutineScope) -> Unit {
  /**
   * When disabled, the flag is cleared at once. If the coroutine is cancelled during the delay,
   * the flag is never set true.
   */
  override suspend fun invoke(scope: CoroutineScope) {
    if (!enabled) {
      setStateValue(state, value = false)
      return
    }
    // When enabled, the flag is set only after a short delay
    delay(50L)
    setStateValue(state, value = true)
  }
}
