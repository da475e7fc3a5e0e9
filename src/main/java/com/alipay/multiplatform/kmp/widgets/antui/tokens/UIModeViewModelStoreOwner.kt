package com.alipay.multiplatform.kmp.widgets.antui.tokens

import com.alipay.mobile.framework.MpaasClassInfo
import x.q4.s0
import x.q4.t0

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class UIModeViewModelStoreOwner : t0 {
    override val viewModelStore: s0 = s0()
    /**
     * Called by localProvides when its content leaves the composition.
     */
    fun dispose() {
        viewModelStore.a()
    }
}
