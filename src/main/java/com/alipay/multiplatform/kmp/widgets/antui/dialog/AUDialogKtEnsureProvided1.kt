/*
 * Registers a DisposableEffect keyed on owner, using a ViewModelStoreOwnerDisposable built from
 * that owner, and then composes content. Because owner is the key, passing a different owner
 * disposes the earlier effect and starts a new one. Leaving composition runs the dispose step.
 * Effects run after the composition is applied, so content is composed before this effect's
 * callback runs.
 */
package com.alipay.multiplatform.kmp.widgets.antui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.kmp_framework_ui.ViewModelStoreOwnerDisposable
import com.alipay.multiplatform.kmp.widgets.antui.tokens.UIModeViewModelStoreOwner

@MpaasClassInfo(
  BundleName = "multiplatform-common-kmp_framework_ui",
  ExportJarName = "unknown",
  Level = "product",
  Product = ":multiplatform-common-kmp_framework_ui"
)
class AUDialogKtEnsureProvided1(
  private val owner: UIModeViewModelStoreOwner,
  private val content: @Composable () -> Unit
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // The cast lets the disposable object be passed as the effect lambda that DisposableEffect
    // expects.
    DisposableEffect(
      key1 = owner,
      effect = ViewModelStoreOwnerDisposable(owner, 0) as DisposableEffectScope.() -> DisposableEffectResult
    )

    content()
  }
}
