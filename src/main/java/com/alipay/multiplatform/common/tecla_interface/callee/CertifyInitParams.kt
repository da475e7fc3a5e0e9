/*
 * Request of accountCertifyInit, made by deserialization or by createFromMap from an untyped map;
 * bizCode is required on both paths, by createFromMap while building and by checkParam, which
 * TeclabilityWrapper.dynamicExecute runs after the factory.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/** Input of accountCertifyInit: the flow's bizCode and the business' own parameters. */
@Serializable
class CertifyInitParams : TeclaAPIEntity() {
    var bizCode: String? = null

    @Serializable(with = TeclaMapSerializer::class)
    var extInfo: Map<String, String>? = null

    override fun checkParam() {
        if (this.bizCode == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("bizCode 参数必传！")
        }
    }

    /**
     * Absent values stay null in the map rather than being dropped.
     */
    override fun toMapData(): Map<String, Any?> = mapOf("bizCode" to this.bizCode, "extInfo" to this.extInfo)

    /**
     * encodeDefaults makes null fields appear as null instead of being omitted.
     */
    override fun toJsonString(): String = Json { encodeDefaults = true }.encodeToString<CertifyInitParams>(this)

    companion object {
        fun createFromMap(mapData: Map<String, Any?>?): CertifyInitParams {
            val obj = CertifyInitParams()
            // A missing or null bizCode throws; a number such as 42 becomes "42", and a list
            // throws the generic type error.
            obj.bizCode = TeclaUtils.getStringValueOrDefault(mapData, "bizCode", null as String?)
                ?: throw TeclaErrorResult.StandardError.paramsInvalid("bizCode 参数必传！")
            @Suppress("UNCHECKED_CAST")
            obj.extInfo = TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(mapData, "extInfo", null), 1) {
                TeclaUtils.convertPrimaryType(it, "String") as String
            } as Map<String, String>?
            return obj
        }
    }
}
