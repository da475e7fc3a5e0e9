/*
 * Acts as a ViewModelStoreOwner whose single store is made at construction and emptied by dispose.
 */
package com.alipay.multiplatform.kmp.widgets.antui.tokens

import com.alipay.mobile.framework.MpaasClassInfo
import androidx.lifecycle.ViewModelStore as s0
import androidx.lifecycle.ViewModelStoreOwner as t0

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class UIModeViewModelStoreOwner : t0 {
    override val viewModelStore: s0 = s0()
    /**
     * Removes the held view models; the same store object stays in place afterwards.
     */
    fun dispose() {
        viewModelStore.clear()
    }
}
