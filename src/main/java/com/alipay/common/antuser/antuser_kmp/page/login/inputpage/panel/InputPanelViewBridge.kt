package com.alipay.common.antuser.antuser_kmp.page.login.inputpage.panel

import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge
import com.alipay.common.antuser.antuser_kmp.provider.loginhistory.LoginHistory

/** The host side of the account input panel; the shared view model calls it. */
interface InputPanelViewBridge : BaseBridge {
    fun onMainBtnClick()

    fun updateContent(content: String)

    fun deleteAccount(history: LoginHistory)

    fun onEmailSelect(email: String)

    fun onAccountSelect(account: LoginHistory)
}
