package com.alipay.common.antuser.antuser_kmp.provider.loginhistory

import kotlinx.serialization.Serializable

/** One login history entry as the native side hands it over (JSON): the account shown and its portrait. */
@Serializable
class LoginHistory {
    var displayName: String? = null

    var loginPortraitUrl: String? = null
}
