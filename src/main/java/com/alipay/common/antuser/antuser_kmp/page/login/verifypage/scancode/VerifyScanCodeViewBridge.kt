package com.alipay.common.antuser.antuser_kmp.page.login.verifypage.scancode

import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge

/** The host side of the scan-code verify page; the shared view model calls it. */
interface VerifyScanCodeViewBridge : BaseBridge
