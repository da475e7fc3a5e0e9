/*
 * Carries the outcome of clearing data storage as a success flag, two error codes and two
 * messages, all nullable. It can be built from a loosely typed map or a JSON string, and it can be
 * written back to either form. The map and JSON conversions are independent, and the JSON side
 * uses a lenient decoder.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
@Serializable
class APDataStorageClearResult : TeclaAPIEntity() {
    /**
     * 是否成功。
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var success: Boolean? = null

    /**
     * 错误码。
     */
    var error: Int? = null

    /**
     * 错误码。
     */
    var errNo: Int? = null

    /**
     * 错误描述或提示（errorMessage）。
     */
    var errorMessage: String? = null

    /**
     * 错误描述或提示（message）。
     */
    var message: String? = null

    /**
     * Default Json settings leave out properties still at their default, so null fields are
     * omitted from the output, and ignoreUnknownKeys only affects decoding.
     */
    override fun toJsonString(): String? {
        val json = Json { ignoreUnknownKeys = true }
        return json.encodeToString(this)
    }

    /**
     * Unlike the JSON form, all five keys are always present here, with null values kept.
     */
    override fun toMapData(): Map<String, Any?>? {
        return mapOf(
            "success" to success,
            "error" to error,
            "errNo" to errNo,
            "errorMessage" to errorMessage,
            "message" to message,
        )
    }

    companion object {
        /**
         * Keys that are missing or unreadable become null through the null defaults, and as shown
         * this never returns null.
         */
        fun createFromMap(map: Map<String, Any?>): APDataStorageClearResult? {
            val instance = APDataStorageClearResult().apply {
                success = TeclaUtils.getBooleanValueOrDefault(map, "success", null)
                error = TeclaUtils.getIntValueOrDefault(map, "error", null)
                errNo = TeclaUtils.getIntValueOrDefault(map, "errNo", null)
                errorMessage = TeclaUtils.getStringValueOrDefault(map, "errorMessage", null)
                message = TeclaUtils.getStringValueOrDefault(map, "message", null)
            }
            return instance
        }

        /**
         * Unknown keys are skipped, a literal JSON null yields null, and malformed input is caught
         * and also yields null.
         */
        fun transformToSelf(jsonString: String): APDataStorageClearResult? {
            val json = Json { ignoreUnknownKeys = true }
            val entity = try {
                json.decodeFromString<APDataStorageClearResult?>(jsonString)
            } catch (_: Exception) {
                null
            }
            return entity
        }
    }
}
