/*
 * Holds one optional model version string for a Tecla API call and converts it between a
 * string-keyed map, JSON text and the object. createFromMap and transformToSelf build instances,
 * while toMapData and toJsonString write them back out, all under the key "modelVersion".
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.json.Json as b
import kotlinx.serialization.Serializable as q

@q
@MpaasClassInfo(BundleName = "multiplatform-framework-ability-mpaas_framework_abilities_api",
        ExportJarName = "api", Product = "基础框架开放API服务",
        Level = "base-component")
class UserModelServiceUserModelVersionParams : TeclaAPIEntity() {

    var modelVersion: String? = null

    companion object {

        fun createFromMap(data: Map<String, Any?>?): UserModelServiceUserModelVersionParams {
            val result = UserModelServiceUserModelVersionParams()
            // Null is passed as the fallback, so the field can stay null.
            result.modelVersion = TeclaUtils.getStringValueOrDefault(data, "modelVersion", null)
            return result
        }

        fun transformToSelf(jsonString: String): UserModelServiceUserModelVersionParams? {
            // ignoreUnknownKeys lets extra JSON fields pass without failing the decode.
            val json = b { ignoreUnknownKeys = true }
            // Malformed input yields null instead of an exception
            return try {
                json.serializersModule
                // The nullable serializer turns a JSON literal null into a null result rather than
                // an object.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun toJsonString(): String {
        val json = b { ignoreUnknownKeys = true }
        json.serializersModule
        return json.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        // The key matches the serialized property name, so the map and JSON forms name the field
        // alike.
        return mapOf("modelVersion" to modelVersion)
    }

    override fun checkParam() {
    }
}
