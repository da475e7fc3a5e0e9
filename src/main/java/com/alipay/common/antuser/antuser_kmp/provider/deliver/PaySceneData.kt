package com.alipay.common.antuser.antuser_kmp.provider.deliver

import kotlinx.serialization.Serializable

/** Pay scene of the deliver data: the amount (price, or showPrice when set), its symbol, merchant and texts. */
@Serializable
data class PaySceneData(
    var symbols: String? = null,
    var price: String? = null,
    var showPrice: String? = null,
    var merchant: String? = null,
    var topTitle: String? = null,
    var prompt: String? = null,
    var promptRichText: String? = null,
    var discountLabel: String? = null
)
