/*
 * Holds a mutable string and a list of LoginHistory entries, both empty by default, in a data
 * class that kotlinx.serialization can encode and decode.
 */
package com.alipay.common.antuser.antuser_kmp.page.login.launchpage.email

import com.alipay.common.antuser.antuser_kmp.provider.loginhistory.LoginHistory
import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.Serializable as q

@MpaasClassInfo(BundleName = "common-antuser-antuser_kmp", ExportJarName = "unknown", Level = "base-component", Product = "登录")
@q
data class LaunchEmailDataModel(
    var preContent: String = "",
    var loginHistoryList: List<LoginHistory> = ArrayList(),
)
