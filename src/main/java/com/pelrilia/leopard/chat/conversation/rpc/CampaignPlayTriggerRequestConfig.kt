/*
 * Defines constants for a passcode query action and play code, and builds request parameters.
 */
package com.pelrilia.leopard.chat.conversation.rpc

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Product = "默认业务"
)
object CampaignPlayTriggerRequestConfig {

    const val ACTION_QUERY_PASSCODE_INFO = "queryPasscodeInfo"

    const val PLAY_CODE_PASSCODE_PLAY = "PASSCODE_PLAY"

    fun buildParams(passcode: String): HashMap<String, String> {
        // Returns a new mutable map holding exactly one entry under the key "passcode", with the
        // value passed through unchanged.
        return hashMapOf("passcode" to passcode)
    }
}
