/*
 * Carries an optional spmId and converts it to and from JSON text and a plain map. Both JSON paths
 * use configureJson, so decoding skips unknown keys instead of failing.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable

@MpaasClassInfo(
    BundleName = "multiplatform-framework-ability-mpaas_framework_abilities_api",
    ExportJarName = "api",
    Level = "base-component",
    Product = "基础框架开放API服务"
)
@Serializable
class ABTestGetLogForSpmIDParam :TeclaAPIEntity(){

    /**
     * Stays null when no value is supplied, whether built from a map or decoded from JSON.
     */
    var spmId: String? = null

    override fun checkParam() {
        // Nothing to validate.
    }

    override fun toJsonString(): String {
        val ret = Json { configureJson(this) }
        ret.serializersModule
        return ret.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        // The key matches the name createFromMap reads, so the map round-trips.
        val ret = mapOf("spmId" to spmId)
        return ret
    }



    companion object {
        private fun configureJson(jsonBuilder: JsonBuilder) {
            // Lets transformToSelf accept payloads carrying extra fields without throwing.
            jsonBuilder.ignoreUnknownKeys = true
        }

        fun createFromMap(data: Map<String, Any>?): ABTestGetLogForSpmIDParam {
            val result = ABTestGetLogForSpmIDParam()
            result.spmId = TeclaUtils.getStringValueOrDefault(data, "spmId", null)
            return result
        }

        fun transformToSelf(jsonString: String): ABTestGetLogForSpmIDParam? {
            val json = Json { configureJson(this) }
            return try {
                json.serializersModule
                // The nullable serializer makes the JSON literal null decode to a null result.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
