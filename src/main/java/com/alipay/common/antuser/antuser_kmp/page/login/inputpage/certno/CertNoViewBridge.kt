package com.alipay.common.antuser.antuser_kmp.page.login.inputpage.certno

import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge

/** The host side of the ID-number input page; the shared view model calls it. */
interface CertNoViewBridge : BaseBridge {
    fun onMainBtnClick(certNo: String)
}
