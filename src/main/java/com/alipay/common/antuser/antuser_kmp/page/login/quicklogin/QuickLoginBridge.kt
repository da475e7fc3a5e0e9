package com.alipay.common.antuser.antuser_kmp.page.login.quicklogin

import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge
import com.alipay.common.antuser.antuser_kmp.provider.quicklogin.QuickLoginDataItem

/** The host side of the quick login panel; the shared view model calls it. */
interface QuickLoginBridge : BaseBridge {
    fun updateCurrentLoginType(item: QuickLoginDataItem)
}
