package com.alipay.common.antuser.antuser_kmp.page.login.launchpage.watch

import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge

/** The host side of the watch launch page; the shared view model calls it. */
interface LaunchWatchViewBridge : BaseBridge
