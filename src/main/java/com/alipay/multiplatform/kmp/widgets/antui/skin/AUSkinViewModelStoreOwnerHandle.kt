/*
 * Ties a skin view-model store owner to a Compose disposable effect: when the effect leaves
 * composition, dispose() forwards to the wrapped owner, which the handle holds as its only state.
 */
package com.alipay.multiplatform.kmp.widgets.antui.skin

import androidx.compose.runtime.DisposableEffectResult
import com.alipay.mobile.framework.MpaasClassInfo

//销毁时释放对应的ViewModelStoreOwner
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui_skin", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui_skin")
internal class AUSkinViewModelStoreOwnerHandle (owner : AUSkinViewModelStoreOwner) : DisposableEffectResult {

    private val viewModelStoreOwner = owner
    override fun dispose() {
        viewModelStoreOwner.dispose()
    }
}
