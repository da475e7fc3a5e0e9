package com.alipay.common.antuser.antuser_kmp.page.regist.main.phoneregister

import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge

/** The host side of the phone register page; the shared view model calls it. */
interface RegisterInputViewBridge : BaseBridge {
    fun onMainBtnClick(action: String?, inputAccount: String?)

    fun updateAccount(account: String)
}
