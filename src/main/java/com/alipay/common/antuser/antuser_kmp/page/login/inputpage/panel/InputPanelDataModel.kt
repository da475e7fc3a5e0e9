package com.alipay.common.antuser.antuser_kmp.page.login.inputpage.panel

import com.alipay.common.antuser.antuser_kmp.provider.loginhistory.LoginHistory
import kotlinx.serialization.Serializable

/** Account input panel: the text to prefill and the login histories offered below it. */
@Serializable
data class InputPanelDataModel(
    var preContent: String = "",
    var loginHistoryList: List<LoginHistory> = ArrayList(),
)
