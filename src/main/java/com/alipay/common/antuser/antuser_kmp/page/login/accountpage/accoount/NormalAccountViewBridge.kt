package com.alipay.common.antuser.antuser_kmp.page.login.accountpage.accoount

import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge

/** The host side of the account page; the shared view model calls it. */
interface NormalAccountViewBridge : BaseBridge
