/*
 * Copies a source string into a text field state when the two differ, putting the cursor at the
 * end; equal text leaves the field, including its current selection, untouched.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

class SyncTextFieldSuspendLambda(
    private val inputState: State<String>,
    private val fieldState: MutableState<TextFieldValue>,
) {
    fun sync() {
        val inputValue = inputState.value
        if (inputValue != fieldState.value.text) {
            fieldState.value = fieldState.value.copy(
                text = inputState.value,
                selection = TextRange(inputState.value.length)
            )
        }
    }
}
