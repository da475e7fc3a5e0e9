package com.alipay.common.antuser.antuser_kmp.page.login.bottomArea

import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge

/** The host side of the login page's bottom area; the shared view model calls it. */
interface BottomAreaBridge : BaseBridge
