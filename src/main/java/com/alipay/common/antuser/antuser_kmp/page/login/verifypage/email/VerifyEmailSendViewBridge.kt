package com.alipay.common.antuser.antuser_kmp.page.login.verifypage.email

import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge

/** The host side of the e-mail code verify page; the shared view model calls it. */
interface VerifyEmailSendViewBridge : BaseBridge
