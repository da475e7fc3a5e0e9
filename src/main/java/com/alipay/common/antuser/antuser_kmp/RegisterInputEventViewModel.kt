/*
 * Turns named events from the bridge into state changes on the RegisterInputViewModel passed in as
 * stateHolder. onEvent hands each event to the base class first, then switches on the tag. Tags it
 * does not know are only logged. updateData does nothing, so data updates leave this state
 * untouched. The phone data model is always replaced through copy, so each event changes only the
 * fields it names.
 */
package com.alipay.common.antuser.antuser_kmp

import com.alipay.common.antuser.antuser_kmp.page.login.launchpage.inputphone.LaunchPhoneDataModel

import kotlinx.serialization.json.Json

class RegisterInputEventViewModel(
    override val stateHolder: RegisterInputViewModel,
    bridge: BridgeContext?,
) : EventViewModel<RegisterInputViewModel>(bridge) {

    /**
     * 更新数据
     * @param data 更新的数据
     */
    override fun updateData(data: Map<String, Any>?) {

    }

    /**
     * The base class handles the event before the local branches.
     */
    override fun onEvent(tag: String, data: String?) {
        super.onEvent(tag, data)
        AppLogger.d("RegisterInputViewModel", "recevice event-----name：$tag----data：$data")
        when (tag) {
            "ShowSoftKeyBoard" -> {
                AppLogger.d("RegisterInputViewModel", "ShowSoftKeyBoard")
                // Showing the keyboard shows the start button, and hiding it hides the button
                // again.
                stateHolder.startBtnShow.value = true
            }
            "HideSoftKeyBoard" -> {
                AppLogger.d("RegisterInputViewModel", "HideSoftKeyBoard")
                stateHolder.startBtnShow.value = false
            }
            "CountryCodeChange" -> {
                // Null or blank data is ignored, and a parse failure is only logged. Only areaCode
                // and the two length limits are copied, so an already typed phoneNumber survives a
                // country change.
                data?.takeIf { it.isNotBlank() }?.let { countryCodeData ->
                    try {
                        // 将 JSON 字符串转换为 LaunchPhoneDataModel
                        val phoneDataModel = Json.decodeFromString(
                            LaunchPhoneDataModel.serializer(),
                            countryCodeData
                        )
                        // 更新 dataModelState
                        stateHolder.dataModelState.value =
                            stateHolder.dataModelState.value.copy(
                                areaCode = phoneDataModel.areaCode,
                                minContentLength = phoneDataModel.minContentLength,
                                maxContentLength = phoneDataModel.maxContentLength
                            )
                    } catch (e: Throwable) {
                        AppLogger.c("RegisterInputViewModel", e)
                    }
                }
            }
            "ClearInput" -> {
                stateHolder.dataModelState.value =
                    stateHolder.dataModelState.value.copy(phoneNumber = "")
            }
            "StartMainBtnProcess" -> {
                // Start and stop set phoneValid to true and false.
                stateHolder.phoneValid.value = true
            }
            "StopMainBtnProcess" -> {
                stateHolder.phoneValid.value = false
            }
            "PreSetInput" -> {
                // A non-blank value is stored as given, without trimming. Null or blank data
                // clears the number, so "  " gives phoneNumber "".
                data?.takeIf { it.isNotBlank() }?.let { inputData ->
                    // 更新 dataModelState 中的手机号码
                    stateHolder.dataModelState.value =
                        stateHolder.dataModelState.value.copy(
                            phoneNumber = inputData
                        )
                } ?: run {
                    // 清空输入框
                    stateHolder.dataModelState.value =
                        stateHolder.dataModelState.value.copy(phoneNumber = "")
                }
            }
            "StyleChangePullUp" -> {
                stateHolder.agree.value = true
            }
            "StyleChangePullDown" -> {
                // Pulling down resets both agree and startBtnShow, while pulling up sets only
                // agree.
                stateHolder.agree.value = false
                stateHolder.startBtnShow.value = false
            }
        }
    }
}
