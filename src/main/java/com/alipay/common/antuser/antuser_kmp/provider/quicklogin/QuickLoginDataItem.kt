package com.alipay.common.antuser.antuser_kmp.provider.quicklogin

import kotlinx.serialization.Serializable

/** One quick-login way offered on the sign-in page; quickLoginType is one of QuickLoginType's names. */
@Serializable
class QuickLoginDataItem {
    var quickLoginType: String? = null
}
