/*
 * Handles a pick from the account dropdown: it resets the input panel's UI state and then hands
 * the chosen entry to the host's view bridge, either as an email string or as the full history
 * record.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.runtime.MutableState
import com.alipay.common.antuser.antuser_kmp.page.login.inputpage.panel.InputPanelViewBridge
import com.alipay.common.antuser.antuser_kmp.provider.loginhistory.LoginHistory
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUInputBoxFocusState
import com.alipay.multiplatform.kmp.widgets.antui.basic.RightIconController
import kotlin.jvm.internal.Ref

class AccountSelectHandler(
    private val focusState: AUInputBoxFocusState,
    private val rightIconRef: Ref.ObjectRef<RightIconController>,
    private val host: InputPanelViewModel,
    private val dropdownExpanded: MutableState<Boolean>,
    private val panelVisible: MutableState<Boolean>,
) {
    operator fun invoke(idx: Int, account: LoginHistory, isEmail: Boolean) {
        with(host){
            focusState.clearFocus()
            dropdownExpanded.value = false
            rightIconRef.element.rotate()
            panelVisible.value = true
            // With a null bridge the UI resets above still take effect; only the selection
            // callback is skipped.
            val bridge: InputPanelViewBridge? = viewBridge
            if (isEmail) bridge?.onEmailSelect(account.displayName ?: "")
            else bridge?.onAccountSelect(account)
        }
    }
}
