/*
 * Builds DynamicColor pairs from RGB ints with full alpha, e.g. withAlpha(0x123456) gives
 * 0xFF123456.
 */
package com.alipay.multiplatform.kmp.widgets.antui.tokens

/**
 * @suppress
 */
fun DynamicRGBColor(normal: Int, dark: Int): DynamicColor{
    return DynamicColor(withAlpha(normal), withAlpha(dark))
}

fun withAlpha(color: Int): Long{
    return 0xFF000000 or (color and 0x00FFFFFF).toLong()
}
