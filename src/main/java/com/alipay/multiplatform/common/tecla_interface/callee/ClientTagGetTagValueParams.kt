/*
 * Carries the single tagKey parameter of a client tag lookup between object, map and JSON forms.
 * createFromMap builds an instance and throws when tagKey is absent, while transformToSelf decodes
 * JSON and returns null on failure. checkParam repeats the tagKey check for instances built
 * another way, and toJsonString and toMapData turn an instance back into JSON text or a map.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.json.Json
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable

/**
 * name : ClientTagGetTagValueParams
 */
@Serializable
@MpaasClassInfo(BundleName = "multiplatform-framework-ability-mpaas_framework_abilities_api",
    ExportJarName = "api",
    Level = "base-component",
    Product = "基础框架开放API服务")
class ClientTagGetTagValueParams(): TeclaAPIEntity() {


    public var tagKey : String? = null

    override fun checkParam() {
        val realTagKey = tagKey
        if(realTagKey == null) throw TeclaErrorResult.StandardError.paramsInvalid("tagKey 参数必传！")
    }

    override fun toJsonString(): String {
        // A new lenient Json instance is built on every call; ignoreUnknownKeys only affects
        // decoding.
        return Json { ignoreUnknownKeys = true }.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf("tagKey" to  tagKey
        )
    }

    companion object {

        public fun createFromMap(data: Map<String, Any?>?): ClientTagGetTagValueParams {
            val obj = ClientTagGetTagValueParams()
            // With null as the default, an absent key leaves tagKey null, so the next check
            // throws.
            obj.tagKey = TeclaUtils.getStringValueOrDefault(data, "tagKey", null)
            val realTagKey = obj.tagKey
            if(realTagKey == null) throw TeclaErrorResult.StandardError.paramsInvalid("tagKey 参数必传！")
            return obj
        }

        // Returns null when the string cannot be parsed
        public fun transformToSelf(jsonString: String): ClientTagGetTagValueParams? {
            val jsonStandard = Json{ ignoreUnknownKeys = true }
            return try {
                // The nullable serializer also maps the JSON literal null to a null result,
                // without an exception.
                jsonStandard.decodeFromString(serializer().nullable, jsonString)
            }catch (e: Exception){
                null
            }
        }
    }
}
