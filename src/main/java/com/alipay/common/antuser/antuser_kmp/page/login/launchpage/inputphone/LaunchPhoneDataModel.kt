package com.alipay.common.antuser.antuser_kmp.page.login.launchpage.inputphone

import kotlinx.serialization.Serializable

/**
 * Phone input of the launch page as the native side hands it over (fields of LaunchPhoneDataModelSerializer).
 * A min or max length of 0 turns the length check off.
 */
@Serializable
data class LaunchPhoneDataModel(
    var areaCode: String = "",
    var regexString: String? = null,
    var prePhoneNumber: String = "",
    var maxContentLength: Int = 0,
    var minContentLength: Int = 0,
)
