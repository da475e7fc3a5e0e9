/*
 * Holds an optional string-to-string map as a serializable result, and converts it to a plain map,
 * to pretty-printed JSON, and back from either form. Building from a map raises a TeclaErrorResult
 * when conversion fails, while parsing JSON returns null instead.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", Product = "tecla", ExportJarName = "api", Level = "framework")
class NotifyOnTriggerRet : TeclaAPIEntity() {
    
    /**
     * Defaults to null, which toMapData passes through unchanged under the "data" key.
     */
    @Serializable(with = TeclaMapSerializer::class)
    public var data: Map<String, String>? = null
    
    override fun toMapData(): Map<String, Any?> {
        return mapOf("data" to data)
    }
    
    override fun toJsonString(): String {
        return Json {
            prettyPrint = true
        }.encodeToString(this)
    }

    companion object {
        fun createFromMap(data: Map<String, Any?>): NotifyOnTriggerRet? {
            val entity = NotifyOnTriggerRet()

            try {
                @Suppress("UNCHECKED_CAST")
                entity.data = TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(data, "data", null), 1) {
                    TeclaUtils.convertPrimaryType(it, "String") as String
                } as Map<String, String>?
            } catch (e: Exception) {
                // An existing TeclaErrorResult is rethrown as is so its specific error survives;
                // any other exception becomes a paramsInvalid error.
                throw (e as? TeclaErrorResult) ?: TeclaErrorResult.StandardError.paramsInvalid("data 参数类型错误， 必须是 Map<String, String>? 类型！")
            }

            return entity
        }
        fun transformToSelf(jsonString: String): NotifyOnTriggerRet? {
            val json = Json {
                prettyPrint = true
            }
            // Unparsable input yields null instead of an exception
            return try {
                json.decodeFromString<NotifyOnTriggerRet?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
