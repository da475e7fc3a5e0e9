/*
 * Turns keyboard input and keyboard actions on several login screens into text updates or
 * main-button clicks, with the behaviour chosen by an integer mode fixed at construction. The
 * three untyped fields are cast back to concrete types inside invoke according to that mode, so
 * the constructor used must match the branch. The first constructor always sets mode 1, the second
 * always sets mode 4 (handled by the else branch), and the third accepts whatever mode the caller
 * passes.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

class KeyboardActionHandler : (Any) -> Unit {

    /**
     * Selects the branch in invoke: 0 to 3 have their own branches and any other value falls to
     * the else branch.
     */
    val mode: Int
    var owner: Any
    var state: MutableState<*>
    var data: Any

    constructor(inputPanelViewModel: InputPanelViewModel, canClick: MutableState<Boolean>, textField: MutableState<TextFieldValue>) {
        this.mode = 1
        this.owner = inputPanelViewModel
        this.state = canClick
        this.data = textField
    }

    /**
     * This constructor puts the view model in data and the text field in owner, which is the
     * layout the else branch of invoke casts back to.
     */
    constructor(verifyPwdViewModel: VerifyPwdViewModel, mCanClick: MutableState<Boolean>, txtAccountNumber: MutableState<TextFieldValue>) {
        this.mode = 4
        this.data = verifyPwdViewModel
        this.state = mCanClick
        this.owner = txtAccountNumber
    }

    constructor(data: Any, viewModel: BaseLoginViewModel, state: MutableState<*>, mode: Int) {
        this.mode = mode
        this.data = data
        this.owner = viewModel
        this.state = state
    }

    /**
     * Only mode 1 reads the input argument; the other modes take their values from the stored
     * states.
     */
    override fun invoke(input: Any) {
        when (mode) {
            0 -> { // 输入面板：内容非空且可点击时触发主按钮
                if ((data as TextFieldValue).text.isNotBlank() && (state as State<Boolean>).value) {
                    (owner as InputPanelViewModel).viewBridge?.onMainBtnClick()
                }
            }

            1 -> {
                val updatedTextField = input as TextFieldValue
                val enabled = state as MutableState<Boolean>
                val textField = data as MutableState<TextFieldValue>
                // While the flag is true, a text change collapses the field to one character: a
                // field holding "a" and input "ab" becomes "b" with the cursor after it, and the
                // flag turns false. An input that is not longer clears the field instead.
                if (enabled.value) {
                    if (updatedTextField.text != textField.value.text) {
                        enabled.value = false
                        if (updatedTextField.text.length > textField.value.text.length) {
                            // 输入内容
                            textField.value = TextFieldValue(text = updatedTextField.text.last().toString(), selection = TextRange(1))
                        } else {
                            // 删除内容
                            textField.value = TextFieldValue(text = "")
                        }
                        (owner as InputPanelViewModel).setContent(textField.value.text)
                    }
                } else {
                    // With the flag false, the new value is stored unchanged, including its
                    // selection, and then passed on.
                    textField.value = updatedTextField
                    (owner as InputPanelViewModel).setContent(textField.value.text)
                }
            }

            2 -> { // 证件号输入页：键盘动作触发主按钮
                val updatedTextField = (state as State<TextFieldValue>).value
                if (updatedTextField.text.isNotBlank()) {
                    val text = updatedTextField.text
                    // Only a text of exactly 18 characters fires the button, and only while the
                    // boolean state held in data is false.
                    if (text.length == 18) {
                        if (!(data as State<Boolean>).value) {
                            (owner as LaunchCertificateNumberViewModel).viewBridge?.onMainBtnClick()
                        }
                    }
                }
            }

            3 -> { // 邮箱输入页：键盘动作触发主按钮
                val updatedTextField = (state as State<TextFieldValue>).value
                if (updatedTextField.text.isNotBlank()) {
                    if (!(data as State<Boolean>).value) {
                        (owner as LaunchEmailViewModel).viewBridge?.onMainBtnClick()
                    }
                }
            }

            else -> {
                // Reached by mode 4 from the second constructor, and by any unlisted mode passed
                // to the third.
                if ((state as State<Boolean>).value && (owner as MutableState<TextFieldValue>).value.text.isNotBlank()) {
                    (data as VerifyPwdViewModel).viewBridge?.onMainBtnClick()
                }
            }
        }
    }

}
