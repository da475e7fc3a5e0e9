package com.alipay.multiplatform.kmp.widgets.antui.internal

/** The resting states of the widget library's modal bottom sheet (ModalBottomSheetState.currentValue / targetValue). */
enum class ModalBottomSheetValue {
    Hidden,
    Expanded,
    HalfExpanded,
}
