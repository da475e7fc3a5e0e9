package com.alipay.common.antuser.antuser_kmp.page.login.verifypage.pwd

import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge

/** The host side of the password verify page; the shared view model calls it. */
interface VerifyPwdViewBridge : BaseBridge {
    fun onMainBtnClick()

    fun onOtherVerifyClick()

    fun updateContent(content: String)
}
