package com.alipay.multiplatform.kmp.widgets.antui.dialog

import androidx.compose.runtime.DisposableEffectResult

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.tokens.UIModeViewModelStoreOwner

@MpaasClassInfo(
  BundleName = "multiplatform-common-kmp_framework_ui",
  ExportJarName = "unknown",
  Level = "product",
  Product = ":multiplatform-common-kmp_framework_ui"
)
/**
 * DisposableEffect calls this when its key changes or when it leaves composition. It releases the
 * owner.
 */
class AUDialogDisposable(
  private val owner: UIModeViewModelStoreOwner
) : DisposableEffectResult {
  override fun dispose() {
    owner.dispose()
  }
}
