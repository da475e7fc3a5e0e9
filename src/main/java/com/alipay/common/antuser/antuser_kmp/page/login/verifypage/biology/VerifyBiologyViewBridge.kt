package com.alipay.common.antuser.antuser_kmp.page.login.verifypage.biology

import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge

/** The host side of the biometrics verify page; the shared view model calls it. */
interface VerifyBiologyViewBridge : BaseBridge
