/*
 * Feeds bridge events and data into the account view model's state flows. After the base handler
 * runs, StartMainBtnProcess sets the loading flow to true and StopMainBtnProcess sets it to false;
 * other events only reach the base handler and the log. updateData decodes a JSON string under the
 * "data" key into AccountData and stores it in the account data flow.
 */
package com.alipay.common.antuser.antuser_kmp

import com.alipay.common.antuser.antuser_kmp.page.login.verifypage.AccountData
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.Json

internal class NormalAccountViewModel(
    private val accountState: NormalAccountViewModel2,
    bridge: BridgeContext2,
): EventViewModel(bridge) {

    override fun onEvent(event: String, jsonParams: String?) {
        super.onEvent(event, jsonParams)
        AppLogger.d("NormalAccountViewModel", "onEvent: $event----jsonParams: $jsonParams")
        val loadingState = accountState.loadingState
        if (event == "StopMainBtnProcess"){
            loadingState.update {
                false
            }
        } else if (event == "StartMainBtnProcess"){
            loadingState.update {
                true
            }
        }
    }

    override fun updateData(params: Map<String, Any?>?) {
        if (params != null) {
            if (params.containsKey("data")) {
                var data: String? = null
                // Only a non-empty String is decoded; a null map, a missing key, or a null, empty
                // or non-string value leaves the data flow unchanged. A decoding error is caught
                // and logged, so malformed JSON keeps the current account data.
                kotlin.runCatching {
                    params["data"]?.apply {
                        if (this is String && this.isNotEmpty()) {
                            data = this
                        }
                    }
                    data?.let {
                        val loginData = Json.decodeFromString<AccountData>(it)
                        val dataState = accountState.accountDataState
                        dataState.update {
                            loginData
                        }
                    }
                }.onFailure {
                    AppLogger.error("NormalAccountViewModel", it)
                }
            }
        }
    }
}
