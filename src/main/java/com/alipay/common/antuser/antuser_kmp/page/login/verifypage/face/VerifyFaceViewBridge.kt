package com.alipay.common.antuser.antuser_kmp.page.login.verifypage.face

import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge

/** The host side of the face verify page; the shared view model calls it. */
interface VerifyFaceViewBridge : BaseBridge
