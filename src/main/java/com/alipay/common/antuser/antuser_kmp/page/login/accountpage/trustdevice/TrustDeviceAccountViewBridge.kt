package com.alipay.common.antuser.antuser_kmp.page.login.accountpage.trustdevice

import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge

/** The host side of the trusted-device account page; the shared view model calls it. */
interface TrustDeviceAccountViewBridge : BaseBridge
