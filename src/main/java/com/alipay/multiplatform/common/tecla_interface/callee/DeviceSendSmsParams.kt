/*
 * Carries the phone number and message text for a device SMS call and converts them between
 * object, JSON and map forms. Callers build it from a map with createFromMap, which rejects
 * missing fields at once, or from JSON with transformToSelf, which returns null on a parse error
 * and leaves field checks to checkParam.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api"
    , ExportJarName = "api", Level = "base-component", Product = "API服务")
class DeviceSendSmsParams: TeclaAPIEntity() {
    /**
     *  手机号
     */
    var mobile: String? = null

    /**
     *  短信内容
     */
    var content: String? = null

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // Only null is rejected, so an empty string passes; mobile is checked first, so an object
        // missing both fields reports only mobile.
        if (this.mobile == null)
            throw TeclaErrorResult.StandardError.paramsInvalid("mobile 参数必传！")
        if (this.content == null)
            throw TeclaErrorResult.StandardError.paramsInvalid("content 参数必传！")
    }

    override fun toJsonString(): String {
        return Json {
            // With explicitNulls set, unset fields are written as JSON null rather than omitted.
            explicitNulls = true
        }.run { encodeToString(this@DeviceSendSmsParams) }
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "mobile" to mobile,
            "content" to content
        )
    }

    companion object {
        fun createFromMap(map: Map<String, Any?>): DeviceSendSmsParams {
            val params = DeviceSendSmsParams()
            params.mobile = TeclaUtils.getStringValueOrDefault(map, "mobile", null)
            // Fails before content is read, so a map missing both keys reports mobile.
            if (params.mobile == null)
                throw TeclaErrorResult.StandardError.paramsInvalid("mobile 参数必传！")
            params.content = TeclaUtils.getStringValueOrDefault(map, "content", null)
            if (params.content == null)
                throw TeclaErrorResult.StandardError.paramsInvalid("content 参数必传！")
            return params
        }

        /**
         * A decoded object may still hold null fields, so call checkParam on the result.
         */
        fun transformToSelf(jsonString: String): DeviceSendSmsParams? {
            val json = Json {
                explicitNulls = true
            }
            // Any parse failure yields null
            return try {
                json.decodeFromString<DeviceSendSmsParams?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
