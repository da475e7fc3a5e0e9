/*
 * Holds the key of the one swipe row currently open in Compose snapshot state, so composables
 * reading it recompose when it changes; sharing one instance lets rows see each other's state.
 */
package com.alipay.multiplatform.kmp.widgets.antui.list

import com.alipay.mobile.framework.MpaasClassInfo
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState as r1

/**
 * 焦点状态管理（用于互斥展开，由外部传入）
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class AUSwipeFocusState {
    // key = null 表示没有展开的项
    private val activeKeyState: r1<String?> = mutableStateOf(null)

    /**
     * Reads and writes pass straight through to the snapshot state; assigning null marks that no
     * row is open.
     */
    var activeKey: String?
        get() = activeKeyState.value
        set(value) {
            activeKeyState.value = value
        }
}
