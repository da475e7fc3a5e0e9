/*
 * Holds quick-login panel state decoded from a JSON string in the init parameters, exposed as
 * read-only flows for the recommended type, a deduplicated list of options and a page tag.
 * Decoding runs at construction and can be rerun through updateDataModel. The same handler is
 * registered with the bridge in onCreate and unregistered in onDispose.
 */
package com.alipay.common.antuser.antuser_kmp

import com.alipay.common.antuser.antuser_kmp.page.login.quicklogin.QuickLoginBridge
import com.alipay.common.antuser.antuser_kmp.provider.quicklogin.QuickLoginData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.Json

internal class QuickLoginPanelViewModel(
    private val bridge: QuickLoginBridge?,
    initParam: Map<String, Any?>?,
    private val launchTime: Long
) : AccountViewModel(initParam, bridge) {

    private val recommendedItemState = MutableStateFlow(QuickLoginDataModel())
    val recommendedItemFlow = recommendedItemState.asStateFlow()

    private val selectedTypeState = MutableStateFlow("")
    val selectedTypeFlow = selectedTypeState.asStateFlow()


    private val pageTagState = MutableStateFlow("")
    val pageTagFlow = pageTagState.asStateFlow()


    private val handler = BridgeHandler(this, createHandler(), 2)

    init {
        // Null or empty parameters skip decoding, leaving an empty model and empty strings.
        if (initParam?.isNotEmpty() == true) {
            updateDataModel(initParam)
        }
    }

    override fun onCreate() {
        super.onCreate()
        bridge?.registerHandler(handler)
    }

    override fun onDispose() {
        super.onDispose()
        bridge?.unregisterHandler(handler)
    }

    fun updateDataModel(createParams: Map<String, Any?>) {
        // A non-string QuickLoginData value or malformed JSON is caught and logged; such a failure
        // also skips the pageTag update.
        runCatching {
            val jsonParam = createParams["QuickLoginData"] as String?
            jsonParam?.let {
                val quickLoginData =
                    Json.decodeFromString(QuickLoginData.serializer(), it)

                selectedTypeState.update {
                    if (quickLoginData.recommendQuickLogin == null) {
                        AppLogger.d(
                            "QuickLoginViewModel",
                            "QuickLoginData recommendQuickLogin=null",
                        )
                        ""
                    } else {
                        AppLogger.d(
                            "QuickLoginViewModel",
                            "QuickLoginData recommendQuickLogin=${quickLoginData.recommendQuickLogin?.quickLoginType}",
                        )
                        // No recommendation gives an empty type; a recommendation with a null type
                        // gives "userInput".
                        quickLoginData.recommendQuickLogin?.quickLoginType ?: "userInput"
                    }
                }

                // 列表为空时同样写回（置为 null）
                val dataModel = recommendedItemState.value
                // distinctBy keeps the first item of each type, so types A, B, A become A, B; a
                // missing list stores null.
                val deduplicated = quickLoginData.supportQuickLoginList
                    ?.distinctBy { item -> item.quickLoginType }
                    ?.toCollection(ArrayList())
                recommendedItemState.value = dataModel.copy(recommendedDataItems = deduplicated)

            }
            if (createParams.containsKey("pageTag")) {
                // A pageTag mapped to null sets an empty tag; an absent key keeps the previous
                // one.
                pageTagState.update { createParams["pageTag"] as String? ?: "" }
            }
        }.onFailure {
            AppLogger.e("QuickLoginViewModel", "updateDataModel error", it)
        }
    }
}
