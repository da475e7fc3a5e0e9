package com.alipay.common.antuser.antuser_kmp.page.login.verifypage.sms

import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge

/** The host side of the SMS code verify page; the shared view model calls it. */
interface VerifySmsSendViewBridge : BaseBridge
