/*
 * Holds the parameters of a unified verify start call and moves them between live fields, a plain
 * map (createFromMap, toMapData) and JSON text (toJsonString, transformToSelf). checkParam
 * validates an instance whose fields are already set, and createFromMap applies matching checks
 * while it reads. Both paths require verifyId and reject an extParams that
 * TeclaUtils.convertInnerType cannot handle at depth 1.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * Tecla 接口参数实体
 */
@Serializable
class VerifyUnifiedStartParams : TeclaAPIEntity() {
    
    var verifyId: String? = null
    
    var verifyData: String? = null
    
    var bizRequestData: String? = null
    
    /**
     * JSON encoding and decoding of this map go through TeclaMapSerializer rather than the default
     * map serializer.
     */
    @Serializable(with = TeclaMapSerializer::class)
    var extParams: Map<String, String>? = null
    
    
    override fun checkParam() {
        if (verifyId == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("verifyId 参数必传！")
        }
        try {
            // The identity lambda means the result is thrown away; the call is made only so a
            // wrongly typed extParams throws here.
            TeclaUtils.convertInnerType(extParams, 1) { it }
        } catch (error: Exception) {
            // A TeclaErrorResult is rethrown unchanged so its own message survives; any other
            // exception becomes the generic extParams paramsInvalid error.
            throw if (error !is TeclaErrorResult) {
                TeclaErrorResult.StandardError.paramsInvalid("extParams 参数类型错误， 必须是 Map<String, String>? 类型！")
            } else {
                error
            }
        }
    }

    override fun toJsonString(): String {
        // ignoreUnknownKeys only matters when decoding, and a new Json instance is built on every
        // call.
        return Json { ignoreUnknownKeys = true }.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "verifyId" to verifyId,
            "verifyData" to verifyData,
            "bizRequestData" to bizRequestData,
            "extParams" to extParams,
        )
    }
    
    companion object {
        fun createFromMap(data: Map<String, Any?>?): VerifyUnifiedStartParams {
            val entity = VerifyUnifiedStartParams()
            // A null map or a missing key falls back to the null default, which the next check
            // turns into an error.
            entity.verifyId = TeclaUtils.getStringValueOrDefault(data, "verifyId", null)
            if (entity.verifyId == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("verifyId 参数必传！")
            }
            entity.verifyData = TeclaUtils.getStringValueOrDefault(data, "verifyData", null)
            entity.bizRequestData = TeclaUtils.getStringValueOrDefault(data, "bizRequestData", null)
            try {
                val assignedValue = TeclaUtils.getMapValueOrDefault(data, "extParams", null)
                entity.extParams = TeclaUtils.convertInnerType(
                    assignedValue,
                    1
                ) { TeclaUtils.convertPrimaryType(it, "String") as String } as Map<String, String>?
            } catch (error: Exception) {
                throw if (error !is TeclaErrorResult) {
                    TeclaErrorResult.StandardError.paramsInvalid("extParams 参数类型错误， 必须是 Map<String, String>? 类型！")
                } else {
                    error
                }
            }
            return entity
        }

        fun transformToSelf(jsonString: String): VerifyUnifiedStartParams? {
            return try {
                // The nullable serializer lets the JSON literal null decode to null, and any parse
                // failure also returns null. checkParam is not run here, so verifyId may still be
                // null.
                Json { ignoreUnknownKeys = true }.decodeFromString(VerifyUnifiedStartParams.serializer().nullable, jsonString)
            } catch (error: Exception) {
                null
            }
        }
    }
}
