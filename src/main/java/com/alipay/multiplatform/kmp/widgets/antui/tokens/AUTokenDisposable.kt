package com.alipay.multiplatform.kmp.widgets.antui.tokens

import androidx.compose.runtime.DisposableEffectResult

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
  BundleName = "multiplatform-common-kmp_framework_ui",
  ExportJarName = "unknown",
  Level = "product",
  Product = ":multiplatform-common-kmp_framework_ui"
)
/**
 * DisposableEffect calls this when it leaves composition. It releases the owner.
 */
class AUTokenDisposable(
  private val owner: UIModeViewModelStoreOwner
) : DisposableEffectResult {
  override fun dispose() {
    owner.dispose()
  }
}
