package com.alipay.multiplatform.common.tecla.base

/**
 * Receives the answers of an async Tecla call (callback name, payload, error). The block runs with
 * the callback as receiver, so it can read [wrapper] to tell a remote (JSON) answer from a local one.
 */
class TeclaCallback(
    @get:JvmName("wrapperValue") val wrapper: TeclabilityWrapper<*>?,
    private val block: TeclaCallback.(callbackName: String, response: Any?, errorResult: TeclaErrorResult?) -> Unit
) {
    fun getWrapper(): TeclabilityWrapper<*>? = wrapper

    fun onCallback(callbackName: String, response: Any?, errorResult: TeclaErrorResult?) {
        block(callbackName, response, errorResult)
    }

    companion object {
        fun withCallback(
            wrapper: TeclabilityWrapper<*>?,
            block: TeclaCallback.(callbackName: String, response: Any?, errorResult: TeclaErrorResult?) -> Unit
        ): TeclaCallback = TeclaCallback(wrapper, block)
    }
}
