/*
 * Feeds bridge events and data into the biology view model's state flows. StartMainBtnProcess and
 * StopMainBtnProcess set its loading flow, and updateData picks a localized message from the
 * biology type and its availability. The chosen type goes into textState, and the map is then
 * forwarded to that view model's own updateData.
 */
package com.alipay.common.antuser.antuser_kmp

import kotlinx.coroutines.flow.update

internal class VerifyBiologyViewModel(
    private val viewModel: VerifyBiologyViewModel2,
    bridge: BridgeContext2,
) : EventViewModel(bridge) {

    override fun onEvent(event: String, jsonParams: String?) {
        super.onEvent(event, jsonParams)
        AppLogger.d("VerifyBiologyViewModel", "onEvent: $event---jsonParams: $jsonParams")
        if (event == "StartMainBtnProcess"){
            viewModel.loadingState.update {
                true
            }
        } else if (event == "StopMainBtnProcess"){
            viewModel.loadingState.update {
                false
            }
        }
    }

    override fun updateData(data: Map<String, Any?>?) {
        if (data != null) {
            if (data.containsKey("biologyType")) {
                val faceIdType = data["biologyType"]
                val faceIdAviType = data["biologyAvailableType"]
                // Only "faceid" and "fingerprint" change state; any other value, or a non-string
                // value, leaves message and text as they were.
                if (faceIdType is String && ("faceid" == faceIdType || "fingerprint" == faceIdType)) {
                    // For example, "faceid" with biologyAvailableType "guidelogin" picks the face
                    // guide texts, while "fingerprint" with a missing or other value picks the
                    // plain fingerprint texts.
                    val isGuideLogin = faceIdAviType is String && faceIdAviType == "guidelogin"
                    viewModel.messageState.update {
                        if ("faceid" == faceIdType) {
                            if (isGuideLogin) {
                                localizedText(faceIdGuideTexts().first, faceIdGuideTexts().second)
                            } else {
                                localizedText(faceIdTexts().first, faceIdTexts().second)
                            }
                        } else {
                            if (isGuideLogin) {
                                localizedText(fingerprintGuideTexts().first, fingerprintGuideTexts().second)
                            } else {
                                localizedText(fingerprintTexts().first, fingerprintTexts().second)
                            }
                        }
                    }
                    viewModel.textState.update {
                        faceIdType
                    }
                }
            }
        }
        // Runs on every call, including a null map or one without biologyType, so the inner view
        // model always sees the data.
        viewModel.updateData(data)
    }
}
