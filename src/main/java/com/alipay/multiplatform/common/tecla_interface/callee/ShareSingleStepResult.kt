/*
 * Holds a result with a nullable success flag, a channel name and an optional ext object, and
 * converts it to and from maps and JSON. An object is built from a map with createFromMap or from
 * a JSON string with transformToSelf, and toMapData or toJsonString turns it back. The JSON
 * parsers skip unknown keys instead of failing on them.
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

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@Serializable
class ShareSingleStepResult : TeclaAPIEntity() {

    /**
     * 内部调用成功或失败。
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var succeed: Boolean? = null

    /**
     * 分享渠道的名称。
     */
    var channelName: String? = null

    var ext: ShareSingleStepResultExt? = null

    override fun toMapData(): Map<String, Any?> {
        // The ext value goes into the map as the object itself, not as a nested map.
        return mapOf(
            "succeed" to succeed,
            "channelName" to channelName,
            "ext" to ext
        )
    }

    override fun toJsonString(): String {
        val jsonString = Json {
            ignoreUnknownKeys = true
        }
        // ignoreUnknownKeys only affects decoding, so it has no effect on this encode call.
        return jsonString.encodeToString(this)
    }

    companion object {
        fun transformToSelf(jsonString: String): ShareSingleStepResult? {
            val json = Json {
                ignoreUnknownKeys = true
            }
            return try {
                // 此处try，是防止解析错误
                json.decodeFromString<ShareSingleStepResult?>(jsonString)
            } catch (exception: Exception) {
                // A malformed string gives null here instead of an exception. Because the target
                // type is nullable, the JSON literal null also gives null.
                null
            }
        }

        fun createFromMap(data: Map<String, Any?>?): ShareSingleStepResult {
            val result = ShareSingleStepResult()

            val tx = TeclaUtils
            result.succeed = tx.getBooleanValueOrDefault(data, "succeed", null)
            result.channelName = tx.getStringValueOrDefault(data, "channelName", null)

            // The ext field is only converted when the key exists. A present key with a null value
            // leaves ext null.
            if (data != null && data.containsKey("ext")) {
                val txInnerMap = tx.getMapValueOrDefault(data, "ext", null)
                // If ext is not a Map, the safe cast yields null, so ext stays null and nothing is
                // thrown.
                result.ext = (txInnerMap as? Map<String, Any?>)?.let { ShareSingleStepResultExt.createFromMap(it) }
            } else {
                /** 字段缺失保护 */
                result.ext = null
            }

            return result
        }
    }
}
