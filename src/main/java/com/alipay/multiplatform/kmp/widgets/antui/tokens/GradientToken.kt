package com.alipay.multiplatform.kmp.widgets.antui.tokens

/** The gradient tokens of the AntUI design system; values per token in AUTokenLocalData and the token service. */
enum class GradientToken {
    GRADIENT_BRAND_HEADER,
    GRADIENT_RADIAL_BRAND_HEADER,
    GRADIENT_WATHET_HEADER
}
