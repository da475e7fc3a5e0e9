package com.alipay.common.antuser.antuser_kmp.page.login.verifypage.carrier

import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge

/** The host side of the carrier verify page; the shared view model calls it. */
interface VerifyCarrierViewBridge : BaseBridge
