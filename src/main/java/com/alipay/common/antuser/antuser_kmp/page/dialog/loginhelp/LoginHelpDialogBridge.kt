package com.alipay.common.antuser.antuser_kmp.page.dialog.loginhelp

import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge

/** The host side of the login help dialog; the shared view model calls it. */
interface LoginHelpDialogBridge : BaseBridge {
    fun phoneOrSmsCodeProblem()

    fun forgetPassword()

    fun forgetAccount()
}
