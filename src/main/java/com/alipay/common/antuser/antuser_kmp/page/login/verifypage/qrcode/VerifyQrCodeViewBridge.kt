package com.alipay.common.antuser.antuser_kmp.page.login.verifypage.qrcode

import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge

/** The host side of the QR-code verify page; the shared view model calls it. */
interface VerifyQrCodeViewBridge : BaseBridge
