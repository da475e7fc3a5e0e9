package com.alipay.common.antuser.antuser_kmp.page.login.verifypage.faceid

import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge

/** The host side of the Apple ID verify page; the shared view model calls it. */
interface VerifyAppleIdViewBridge : BaseBridge
