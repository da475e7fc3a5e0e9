package com.alipay.common.antuser.antuser_kmp.page.login.verifypage

import kotlinx.serialization.Serializable

/** The account a verify page shows (fields of AccountDataSerializer): the masked account, its type, texts and avatar. */
@Serializable
data class AccountData(
    var shownAccount: String? = null,
    var accountDataType: String? = null,
    var promptText: String? = null,
    var tipsText: String? = null,
    var tipsRichText: String? = null,
    var carrierAgreement: String? = null,
    var avatarUrl: String? = null,
    var lastUsed: Boolean = false,
    var byAgent: Boolean = false,
)
