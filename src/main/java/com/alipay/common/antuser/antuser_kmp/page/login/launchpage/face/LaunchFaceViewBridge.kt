package com.alipay.common.antuser.antuser_kmp.page.login.launchpage.face

import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge

/** The host side of the face launch page; the shared view model calls it. */
interface LaunchFaceViewBridge : BaseBridge
