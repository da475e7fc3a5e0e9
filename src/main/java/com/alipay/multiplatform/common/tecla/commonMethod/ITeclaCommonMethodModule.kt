package com.alipay.multiplatform.common.tecla.commonMethod

import kotlinx.serialization.json.JsonElement

/** A module of common methods, created by class name and called through TeclaCommonMethodModuleManager. */
interface ITeclaCommonMethodModule {
    fun callMethodWithJSON(method: String, params: JsonElement?, callback: (JsonElement?) -> Unit): JsonElement?

    fun callMethodWithPB(method: String, params: Any?, callback: (ByteArray) -> Unit): ByteArray?

    fun onDestroy()
}
