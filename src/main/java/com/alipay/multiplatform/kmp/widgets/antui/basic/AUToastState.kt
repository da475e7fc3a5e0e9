/*
 * Holds a toast's visibility as Compose state. show() and hide() set the flag, and readers observe
 * it through the read-only showState, which AUToastShowLoop branches on.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
  BundleName = "multiplatform-common-kmp_framework_ui",
  ExportJarName = "unknown",
  Level = "product",
  Product = ":multiplatform-common-kmp_framework_ui",
)
public class AUToastState() {
  private var mutableShowState: MutableState<Boolean> = mutableStateOf(false)
  public fun show() {
    mutableShowState.value = true
  }

  public fun hide() {
    mutableShowState.value = false
  }

  public val showState: State<Boolean>
    get() = mutableShowState
}
