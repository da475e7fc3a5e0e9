/*
 * Holds the UI state of a password-verification page as private MutableStateFlows exposed
 * read-only, and connects it to a VerifyPwdViewBridge. onCreate registers a handler built from
 * this model with the bridge and then calls initData. onDispose unregisters the handler, so the
 * two calls must be paired. Password edits go into the local flow and are pushed to the bridge.
 */
package com.alipay.common.antuser.antuser_kmp

import com.alipay.common.antuser.antuser_kmp.page.login.verifypage.pwd.VerifyPwdViewBridge
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class VerifyPwdViewModel(
    private val viewBridge: VerifyPwdViewBridge?,
    params: Map<String, Any>?,
    val timeoutMillis: Long,
) : AccountBaseViewModel(params, viewBridge) {
    private val _keyboardVisible = MutableStateFlow(false)
    internal val keyboardVisible: StateFlow<Boolean> = _keyboardVisible.asStateFlow()

    private val _processing = MutableStateFlow(false)
    internal val processing: StateFlow<Boolean> = _processing.asStateFlow()

    private val _submitEnabled = MutableStateFlow(false)
    internal val submitEnabled: StateFlow<Boolean> = _submitEnabled.asStateFlow()

    private val _password = MutableStateFlow("")
    internal val password: StateFlow<String> = _password.asStateFlow()

    private val _passwordValid = MutableStateFlow(false)
    internal val passwordValid: StateFlow<Boolean> = _passwordValid.asStateFlow()

    /**
     * A single instance per model, so onDispose unregisters exactly the object that onCreate
     * registered.
     */
    private val bridgeHandler = VerifyPwdEventHandler(this, createHandler())

    override fun onCreate() {
        super.onCreate()
        // With a null bridge, registration is skipped but initData still runs.
        viewBridge?.registerHandler(bridgeHandler)
        initData()
    }

    override fun onDispose() {
        super.onDispose()
        viewBridge?.unregisterHandler(bridgeHandler)
    }

    internal fun switchToOtherVerify() {
        // Processing is cleared before handing over to the other verification path, so this page
        // does not stay busy.
        _processing.value = false
        viewBridge?.onOtherVerifyClick()
    }

    internal fun setProcessing(processing: Boolean) {
        _processing.value = processing
    }

    internal fun setPassword(newPassword: String) {
        // The local state is updated before the bridge is notified. With no bridge, the value
        // lives only in the flow.
        _password.value = newPassword
        viewBridge?.updateContent(newPassword)
    }
}
