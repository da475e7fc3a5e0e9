package com.alipay.common.antuser.antuser_kmp.page.regist.main.phoneregister

import kotlinx.serialization.Serializable

/** Phone input of the register page: the same three texts and two lengths as the launch page's phone input. */
@Serializable
data class RegisterInputDataModel(
    var areaCode: String = "",
    var regexString: String? = null,
    var prePhoneNumber: String = "",
    var maxContentLength: Int = 0,
    var minContentLength: Int = 0,
)
