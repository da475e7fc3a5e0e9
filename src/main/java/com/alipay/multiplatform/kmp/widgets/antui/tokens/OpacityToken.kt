package com.alipay.multiplatform.kmp.widgets.antui.tokens

/** The opacity tokens of the AntUI design system; values per token in AUTokenLocalData and the token service. */
enum class OpacityToken {
    OPACITY_PRESS,
    OPACITY_DISABLE,
    OPACITY_MASK,
    OPACITY_MODULE
}
