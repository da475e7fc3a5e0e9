package com.alipay.common.antuser.antuser_kmp.page.login.launchpage.carrier

import kotlinx.serialization.Serializable

/** Carrier (one-tap) login of the launch page: the masked phone, the agreement text and the button text. */
@Serializable
data class LaunchCarrierDataModel(
    var securityPhone: String = "",
    var carrierAgreement: String = "",
    var confirmButton: String? = null,
)
