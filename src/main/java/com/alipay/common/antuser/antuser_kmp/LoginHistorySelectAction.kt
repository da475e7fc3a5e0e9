/*
 * Handles picking a saved account: it clears input focus, resets the selected flag, sets the
 * dropdown state to true, then passes the choice to the view model's bridge as an email or an
 * account.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.runtime.MutableState
import com.alipay.common.antuser.antuser_kmp.provider.loginhistory.LoginHistory
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUInputBoxFocusState

internal class LoginHistorySelectAction(
    private val inputFocus: AUInputBoxFocusState,
    private val bridgeHolder: LaunchEmailViewModel,
    private val selectedFlag: MutableState<Boolean>,
    private val dropdownState: MutableState<Boolean>
) : (Int, LoginHistory, Boolean) -> Unit {
    override fun invoke(index: Int, account: LoginHistory, fromDropdown: Boolean) {
        inputFocus.clearFocus()
        selectedFlag.value = false
        dropdownState.value = true

        val bridge = bridgeHolder.bridge
        if (fromDropdown) {
            // A null displayName is sent as an empty string, and with no bridge nothing is
            // forwarded.
            bridge?.onEmailSelect(account.displayName ?: "")
        } else {
            bridge?.onAccountSelect(account)
        }
    }
}
