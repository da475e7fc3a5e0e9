/*
 * Closes an open dropdown once focus is gone by logging, clearing dropdownOpen and rotating the
 * right icon.
 */
package com.alipay.common.antuser.antuser_kmp

import com.alipay.multiplatform.kmp.widgets.antui.basic.RightIconController
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.MutableState as r1
import androidx.compose.runtime.State as z3

fun DropdownCloseEffect(
    isFocused: z3<Boolean>,
    rightIconController: Ref.ObjectRef<RightIconController>,
    dropdownOpen: r1<Boolean>
) {
    // While focused or already closed it does nothing, so a second call does not rotate the icon
    // again.
    if (!isFocused.value && dropdownOpen.value) {
        AppLogger.d("InputView", "LaunchedEffect-dropdownOpen=false")
        dropdownOpen.value = false
        rightIconController.element.rotate()
    }
}
