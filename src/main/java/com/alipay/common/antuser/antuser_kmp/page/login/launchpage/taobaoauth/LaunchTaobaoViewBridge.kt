package com.alipay.common.antuser.antuser_kmp.page.login.launchpage.taobaoauth

import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge

/** The host side of the shopping-app authorisation launch page; the shared view model calls it. */
interface LaunchTaobaoViewBridge : BaseBridge
