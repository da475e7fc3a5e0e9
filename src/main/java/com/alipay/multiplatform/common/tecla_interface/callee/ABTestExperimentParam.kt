/*
 * Holds an A/B test experiment's key and value strings and converts them to and from a Map and a
 * JSON string. createFromMap and transformToSelf build instances from those forms; toMapData and
 * toJsonString produce them again.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * ABTest实验参数
 */
@MpaasClassInfo(
    BundleName = "multiplatform-framework-ability-mpaas_framework_abilities_api",
    ExportJarName = "api", Level = "base-component", Product = "基础框架开放API服务")
@Serializable
class ABTestExperimentParam : TeclaAPIEntity() {
    /**
     * 实验参数Key
     */
    var key: String? = null

    /**
     * 实验Value
     */
    var value: String? = null

    companion object {
        /**
         * 从Map转换为ABTestExperimentParam
         */
        fun createFromMap(data: Map<String, Any?>?): ABTestExperimentParam {
            return ABTestExperimentParam().apply {
                key = TeclaUtils.getStringValueOrDefault(data, "key", null)
                value = TeclaUtils.getStringValueOrDefault(data, "value", null)
            }
        }

        /**
         * 从json string转换为ABTestExperimentParam，解析失败时返回null
         */
        fun transformToSelf(jsonString: String): ABTestExperimentParam? {
            // ignoreUnknownKeys lets JSON with extra fields decode instead of throwing.
            val json = Json { ignoreUnknownKeys = true }
            return try {
                json.decodeFromString<ABTestExperimentParam?>(jsonString)
            } catch (e: Exception) {
                // Malformed JSON or a field of the wrong type yields null rather than an
                // exception.
                null
            }
        }
    }

    override fun toJsonString(): String {
        val json = Json { ignoreUnknownKeys = true }
        // With default encoding settings, a field still null (its default) is left out of the
        // JSON.
        return json.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Unlike the JSON form, both keys are always present here, even when null.
        return mapOf(
            "key" to key,
            "value" to value
        )
    }
}
