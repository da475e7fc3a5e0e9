package com.alipay.common.antuser.antuser_kmp.page.dialog.loginmethod

import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge

/** The host side of the login method dialog; the shared view model calls it. */
interface LoginMethodDialogBridge : BaseBridge
