package com.alipay.common.antuser.antuser_kmp.page.login.launchpage.carrier

import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge

/** The host side of the carrier one-tap launch page; the shared view model calls it. */
interface LaunchCarrierViewBridge : BaseBridge
