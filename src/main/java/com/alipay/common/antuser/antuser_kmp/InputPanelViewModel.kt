/*
 * Holds the input panel's UI state in four MutableStateFlows: the data model, the button-enabled
 * flag, the progress flag and the animation flag. Each is exposed read-only through an asStateFlow
 * view. The constructor seeds the data model and, when params carry a non-empty "LoginHistory"
 * JSON list, stores the parsed list in the model's second field. onCreate registers a
 * LoginInputPresenter with the view bridge and onDispose unregisters that same instance, so the
 * presenter is attached only between the two calls. Every method first offers itself to PatchProxy
 * when changeRedirect is set.
 */
package com.alipay.common.antuser.antuser_kmp

import com.alipay.common.antuser.antuser_kmp.page.login.inputpage.panel.InputPanelDataModel
import com.alipay.common.antuser.antuser_kmp.page.login.inputpage.panel.InputPanelViewBridge
import com.alipay.common.antuser.antuser_kmp.provider.loginhistory.LoginHistory
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class InputPanelViewModel(
    dataModel: InputPanelDataModel?,
    viewBridge: InputPanelViewBridge?,
    params: Map<String, String>?,
    val sceneId: Long
)  : BaseViewModel(params,viewBridge) {
    /**
     * These static getters hand out the private mutable flows, letting outside code write state
     * that the public ...Flow properties only expose read-only.
     */
    companion object {
        @JvmStatic
        fun getDataState(viewModel: InputPanelViewModel): MutableStateFlow<InputPanelDataModel> {
            val redirect = changeRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(
                    viewModel,
                    null,
                    redirect,
                    "3",
                    InputPanelViewModel::class.java,
                    MutableStateFlow::class.java
                )
                if (result.isSupported) {
                    return result.result as MutableStateFlow<InputPanelDataModel>
                }
            }
            return viewModel.dataState
        }

        @JvmStatic
        fun getAnimState(viewModel: InputPanelViewModel): MutableStateFlow<Boolean> {
            val redirect = changeRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(
                    viewModel,
                    null,
                    redirect,
                    "4",
                    InputPanelViewModel::class.java,
                    MutableStateFlow::class.java
                )
                if (result.isSupported) {
                    return result.result as MutableStateFlow<Boolean>
                }
            }
            return viewModel.animState
        }

        @JvmStatic
        fun getProgressState(viewModel: InputPanelViewModel): MutableStateFlow<Boolean> {
            val redirect = changeRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(
                    viewModel,
                    null,
                    redirect,
                    "5",
                    InputPanelViewModel::class.java,
                    MutableStateFlow::class.java
                )
                if (result.isSupported) {
                    return result.result as MutableStateFlow<Boolean>
                }
            }
            return viewModel.progressState
        }

        @JvmStatic
        fun getBtnEnabledState(viewModel: InputPanelViewModel): MutableStateFlow<Boolean> {
            val redirect = changeRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(
                    viewModel,
                    null,
                    redirect,
                    "6",
                    InputPanelViewModel::class.java,
                    MutableStateFlow::class.java
                )
                if (result.isSupported) {
                    return result.result as MutableStateFlow<Boolean>
                }
            }
            return viewModel.btnEnabledState
        }

        @JvmField
        var changeRedirect: ChangeQuickRedirect? = null
    }


    /**
     * Nullable and reassignable. Every use goes through a safe call, so a null bridge just skips
     * registration and content updates.
     */
    var viewBridge: InputPanelViewBridge? = viewBridge
    @JvmField
    val tag =  "InputPanelViewModel"
    /**
     * A null dataModel falls back to a default InputPanelDataModel, so dataState is never null.
     */
    private val dataState = MutableStateFlow(dataModel?: InputPanelDataModel())
    val dataFlow = dataState.asStateFlow()
    private val btnEnabledState = MutableStateFlow(false)
    val btnEnabledFlow = btnEnabledState.asStateFlow()
    private val progressState = MutableStateFlow(false)
    val progressFlow = progressState.asStateFlow()
    private val animState = MutableStateFlow(false)
    val animFlow = animState.asStateFlow()
    /**
     * Created once per view model, so onCreate and onDispose register and unregister the identical
     * instance.
     */
    private val handler: LoginInputPresenter = LoginInputPresenter(this, createHandler())


    override fun onCreate() {
        val redirect = changeRedirect
        if (redirect == null || !PatchProxy.proxy(
                this,
                redirect,
                "1",
                Void.TYPE
            ).isSupported
        ) {
            // The base class's onCreate runs before the handler is registered and the panel fades
            // in.
            super.onCreate()
            viewBridge?.registerHandler(handler)
            fadeIn()
        }
    }

    override fun onDispose() {
        val redirect = changeRedirect
        if (redirect == null || !PatchProxy.proxy(
                this,
                redirect,
                "2",
                Void.TYPE
            ).isSupported
        ) {
            super.onDispose()
            // Unregisters the same handler object that onCreate registered.
            viewBridge?.unregisterHandler(handler)
        }
    }


    /**
     * Runs after the property initializers declared above it, so dataState already exists. A
     * malformed LoginHistory string makes Json.decodeFromString throw, and the exception
     * propagates out of the constructor.
     */
    init {
        var mutableMap = params;
        if(mutableMap != null && mutableMap.isNotEmpty()) {
            var lstr = mutableMap["LoginHistory"]
            if(lstr != null && lstr.length > 0) {
                var lginhis = Json.decodeFromString(ListSerializer(LoginHistory.serializer()), lstr)
                // copy replaces only second and keeps the rest of the seeded model.
                dataState.value = dataState.value.copy( second = lginhis);

            }
        }
    }
    /**
     * Returns the fixed tag unless a patch redirect under id "7" supplies a different string.
     */
    fun getTag(): String {
        val redirect = changeRedirect
        if (redirect == null) return tag
        val result = PatchProxy.proxy(
            this,
            redirect,
            "7",
            String::class.java
        )
        return if (result.isSupported) {
            result.result as String
        } else tag
    }

    // input box interaction part

    fun setContent(content: String?) {
        // The bridge is updated and the call logged even for null content, but the model's first
        // field changes only for non-null content, so null keeps the previous text.
        val redirect = changeRedirect
        if (redirect == null || !PatchProxy.proxy(
                content,
                this,
                redirect,
                "8",
                String::class.java,
                Void.TYPE
            ).isSupported
        ) {
            viewBridge?.updateContent(content)
            AppLogger.d(tag, "updateContent: $content")
            content?.let {
                dataState.value = dataState.value.copy(first = it) }
        }
    }

    fun setLoading(isLoading: Boolean) {
        val redirect = changeRedirect
        if (redirect == null || !PatchProxy.proxy(
                java.lang.Boolean.valueOf(isLoading),
                this,
                redirect,
                "9",
                Boolean::class.java,
                Void.TYPE
            ).isSupported
        ) {
            // Sets the progress flag outright. Collectors of progressFlow see a change only when
            // the value differs.
            progressState.update { isLoading }
        }
    }

}
