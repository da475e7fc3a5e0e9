/*
 * Keeps dialog visibility as Compose state that starts hidden. Only show and hide write it, while
 * showState exposes it read-only. A composable reading showState.value recomposes when either
 * method changes it.
 */
package com.alipay.multiplatform.kmp.widgets.antui.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
  BundleName = "multiplatform-common-kmp_framework_ui",
  ExportJarName = "unknown",
  Level = "product",
  Product = ":multiplatform-common-kmp_framework_ui"
)
class AUDialogState() {
  private val visibleState: MutableState<Boolean> = mutableStateOf(false)

  val showState: State<Boolean>
    get() = visibleState

  fun show() {
    visibleState.value = true
  }

  fun hide() {
    visibleState.value = false
  }
}
