/*
 * Holds a Compose-observed visibility flag for a pop-up: show and hide write it, and composables
 * that read showState recompose when it changes.
 */
package com.alipay.multiplatform.kmp.widgets.antui.v2.pop

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class AUPopState {
    private val visibleState = mutableStateOf(false)
    /**
     * A read-only view of the same state object, so only show and hide can change it; it starts
     * false.
     */
    val showState = visibleState as State<Boolean>
    public fun show() {
        visibleState.value = true
    }
    public fun hide() {
        visibleState.value = false
    }

}
