package com.alipay.multiplatform.kmp.framework.input

/** Told the soft keyboard's height (dp, 0 when hidden) each time SoftwareKeyboardListener learns it. */
interface KeyboardHeightListener {
    fun onKeyboardHeight(height: Double)
}
