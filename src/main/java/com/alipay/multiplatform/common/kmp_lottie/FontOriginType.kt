package com.alipay.multiplatform.common.kmp_lottie

/** Where a Lottie font comes from (FontOrigin.fromType: bytes 0..3, anything else Unknown). */
enum class FontOriginType {
    Local,
    CssUrl,
    ScriptUrl,
    FontUrl,
    Unknown,
}
