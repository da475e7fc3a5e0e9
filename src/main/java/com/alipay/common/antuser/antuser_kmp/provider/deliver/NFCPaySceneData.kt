package com.alipay.common.antuser.antuser_kmp.provider.deliver

import kotlinx.serialization.Serializable

/** NFC pay scene of the deliver data: amount, merchant, title (text or light/dark images) and icon. */
@Serializable
data class NFCPaySceneData(
    var symbols: String? = null,
    var price: String? = null,
    var merchant: String? = null,
    var topTitle: String? = null,
    var titleUrlLite: String? = null,
    var titleUrlDark: String? = null,
    var iconUrl: String? = null
)
