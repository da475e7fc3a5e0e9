/*
 * Holds the appId and eventId parameters for an add-to-home call and converts them between a map,
 * a JSON string and the entity itself. createFromMap and checkParam both reject a missing value
 * for either field with a paramsInvalid error. transformToSelf instead returns null when decoding
 * fails, and it leaves validation to a later checkParam call. toJsonString and toMapData give the
 * reverse forms.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult.StandardError
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.json.Json

/**
 * 保存小程序到桌面参数，在addToHome基础上增加了打开需要统计的埋点
 *
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
@kotlinx.serialization.Serializable
class AddToHomeServiceAddToHomeParamsAppendEventId: TeclaAPIEntity(){

    /**
     * 小程序appId
     */
    var appId: String? = null

    /**
     * 需要统计的埋点
     */
    var eventId: String? = null

    companion object {
        /**
         * 通过map构建对象实例
         *
         * @param data map数据
         * @return 返回对象实例
         */
        fun createFromMap(data: Map<String, Any?>): AddToHomeServiceAddToHomeParamsAppendEventId {
            val params = AddToHomeServiceAddToHomeParamsAppendEventId().apply {
                // When the lookup gives null, the elvis operator throws, so no instance is ever
                // returned without both fields; appId is checked before eventId.
                this.appId = TeclaUtils.getStringValueOrDefault(data, "appId", null) ?: throw StandardError.paramsInvalid("appId 参数必传！")
                this.eventId = TeclaUtils.getStringValueOrDefault(data, "eventId", null) ?: throw StandardError.paramsInvalid("eventId 参数必传！")
            }
            return params
        }

        fun transformToSelf(jsonString: String): AddToHomeServiceAddToHomeParamsAppendEventId? {
            var teclaAPIEntity: AddToHomeServiceAddToHomeParamsAppendEventId? = null
            val json = Json {
                ignoreUnknownKeys = true
            }
            try {
                // Unknown keys are ignored, and any decoding exception is swallowed so that null
                // is returned; fields absent from the JSON stay null until checkParam runs.
                teclaAPIEntity = json.decodeFromString(serializer(), jsonString)
            } catch (e: Exception) {
            }
            return teclaAPIEntity
        }
    }

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // Because appId is tested first, an entity missing both fields reports the appId error.
        if (this.appId == null) {
            throw StandardError.paramsInvalid("appId 参数必传！")
        }
        if (this.eventId == null) {
            throw StandardError.paramsInvalid("eventId 参数必传！")
        }
    }

    override fun toJsonString(): String {
        val json = Json {
            ignoreUnknownKeys = true
        }
        return json.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
       // These keys are the ones createFromMap reads, so a map with both values non-null can be
       // fed back to rebuild an equal entity.
       return mapOf(
            "appId" to appId,
           "eventId" to eventId
        )
    }
}
