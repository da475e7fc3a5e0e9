/*
 * Carries a log request's tag, content and log type as a serializable entity, built either from a
 * JSON string or from a loosely typed map. The map path rejects a missing content with a
 * params-invalid error before it reads logType. toJsonString writes every field, nulls included,
 * and checkParam applies the same content rule to an existing instance.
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

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
/**
 * Tecla 日志数据参数类
 *
 * 支持 Json 序列化
 */
@Serializable
class TeclaLoggerParams: TeclaAPIEntity() {

    companion object {
        
        fun transformToSelf(jsonString: String): TeclaLoggerParams? {
            // Unknown keys are not ignored by this configuration, so input with an extra key
            // throws and ends as null.
            val json = Json { encodeDefaults = true }
            var selfObj: TeclaLoggerParams? = null
            try {
                // The nullable target also lets a JSON literal null decode to null without an
                // exception.
                selfObj = json.decodeFromString<TeclaLoggerParams?>(jsonString)
            } catch (e: Exception) {
                // Unparsable input yields null
            }
            return selfObj
        }

        fun createFromMap(params: Map<String, Any>?): TeclaLoggerParams {
            val selfObj = TeclaLoggerParams().apply {
                this.tag = TeclaUtils.getStringValueOrDefault(params, "tag", null)
                this.content = TeclaUtils.getStringValueOrDefault(params, "content", null)
            }
            if (selfObj.content == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("content 参数必传！")
            }
            selfObj.logType = TeclaLoggerType.cast2Enum(TeclaUtils.getStringValueOrDefault(params, "logType", null))
            return selfObj
        }
    }

    var tag: String? = null
    var content: String? = null
    var logType: TeclaLoggerType? = null

    override fun toJsonString(): String {
        val json = Json { encodeDefaults = true }
        return json.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any> {
        val paramsData = mapOf<String, Any?>(
            "tag" to this.tag,
            "content" to this.content,
            "logType" to this.logType,
        )
        // The unchecked cast keeps null entries, so a missing tag stays as a key mapped to null,
        // and logType stays an enum object rather than a string.
        return paramsData as Map<String, Any>
    }

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        if (this.content == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("content 参数必传！")
        }
    }

}
