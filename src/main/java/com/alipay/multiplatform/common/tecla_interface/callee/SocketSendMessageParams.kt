/*
 * Holds the parameters for sending one message: a required data string and an optional isBuffer
 * flag. They are converted between JSON text, a map and this entity. transformToSelf decodes JSON
 * and gives null on any failure, while createFromMap throws when data is absent, applying the same
 * rule as checkParam. toJsonString and toMapData convert the other way.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(ExportJarName = "api", Level = "base-component", Product = "API服务", BundleName = "multiplatform-common-mpaas_common_teclabilities_api")
class SocketSendMessageParams : TeclaAPIEntity() {
    /**
     * 发送数据
     */
    var data: String? = null

    /**
     * The custom serializer, not the default Boolean handling, controls how this flag is read from
     * and written to JSON.
     */
    @Serializable(TeclaBooleanIntAsBoolSerializer::class)
    var isBuffer: Boolean? = null

    /**
     * Only a null data fails the check, so an empty string passes.
     */
    override fun checkParam() {
        if (this.data == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("data 参数必传！")
        }
    }

    override fun toJsonString(): String {
        // With encodeDefaults on, both keys are written even while still null, so the output
        // always carries data and isBuffer.
        val json = Json { encodeDefaults = true }
        return json.encodeToString(serializer(), this)
    }

    /**
     * The map keys match the JSON field names, and null values are kept rather than left out.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "data" to this.data,
            "isBuffer" to this.isBuffer,
        )
    }

    companion object {

        /**
         * 从字符串数据转化为自身
         */
        fun transformToSelf(jsonString: String): SocketSendMessageParams? {
            val json = Json { encodeDefaults = true; ignoreUnknownKeys = true }
            return try {
                // A JSON literal null decodes to a null result. Keys not declared here are skipped.
                // Malformed input throws under these settings, and the catch turns that into null
                // as well.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * map to entity
         */
        fun createFromMap(map: Map<String, Any?>?): SocketSendMessageParams {
            val that = SocketSendMessageParams()
            // If this lookup yields null, building stops with the same error that checkParam
            // raises.
            that.data = TeclaUtils.getStringValueOrDefault(map, "data", null)
            if (that.data == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("data 参数必传！")
            }
            // isBuffer is not checked and may stay null.
            that.isBuffer = TeclaUtils.getBooleanValueOrDefault(map, "isBuffer", null)
            return that
        }
    }
}
