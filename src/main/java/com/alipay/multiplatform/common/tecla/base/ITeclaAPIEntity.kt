package com.alipay.multiplatform.common.tecla.base

/** A Tecla request or result model: map and JSON forms, and its own parameter check. */
interface ITeclaAPIEntity {
    fun toMapData(): Map<String, Any?>?

    fun toJsonString(): String?

    @Throws(TeclaErrorResult::class)
    fun checkParam()
}
