/*
 * Holds a Compose-observable visibility flag for a bottom sheet. show and hide write the flag, and
 * isVisible returns a read-only State, so composables that read it recompose when it changes.
 */
package com.alipay.multiplatform.kmp.widgets.antui.dialog

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 底部弹框的控制器
 * @param customAnimation: 是否自定义退场动画，如果是自定义的需要自己管理Dialog的退场
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui",Product = ":multiplatform-common-kmp_framework_ui", Level = "product", ExportJarName="unknown")
class BottomSheetController(private val customAnimation :Boolean = true) {
    private val visibilityState = mutableStateOf(false)
    /**
     * This is the same object as visibilityState, typed as read-only State so that callers of
     * isVisible cannot set it.
     */
    private val visibleState: State<Boolean> = visibilityState

    fun hide() {
        visibilityState.value = false
    }

    fun isCustomAnimation(): Boolean {
        return customAnimation
    }

    fun isVisible(): State<Boolean> {
        return visibleState
    }

    fun show() {
        visibilityState.value = true
    }
}
