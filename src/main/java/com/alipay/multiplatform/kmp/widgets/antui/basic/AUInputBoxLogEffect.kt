/*
 * Prints the text state to standard output, then hands the current value to onValueChange.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.ui.text.input.TextFieldValue as o0

internal fun AUInputBoxLogEffect(
    onValueChange: (o0) -> Unit,
    textState: () -> Any?,
    valueState: () -> o0
) {
    println("${textState()}")
    onValueChange(valueState())
}
