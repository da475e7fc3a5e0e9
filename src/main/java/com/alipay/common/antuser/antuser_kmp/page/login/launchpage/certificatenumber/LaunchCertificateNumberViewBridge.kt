package com.alipay.common.antuser.antuser_kmp.page.login.launchpage.certificatenumber

import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge

/** The host side of the ID-number launch page; the shared view model calls it. */
interface LaunchCertificateNumberViewBridge : BaseBridge {
    fun onMainBtnClick()

    fun onBackClick()

    fun updateContent(content: String)

    fun updateAccount(account: String)
}
