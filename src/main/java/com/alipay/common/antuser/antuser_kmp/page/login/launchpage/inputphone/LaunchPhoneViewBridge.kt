package com.alipay.common.antuser.antuser_kmp.page.login.launchpage.inputphone

import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge

/** The host side of the phone launch page; the shared view model calls it. */
interface LaunchPhoneViewBridge : BaseBridge {
    fun onMainBtnClick(buttonAction: String?, inputAccount: String?)

    fun updateAccount(account: String)
}
