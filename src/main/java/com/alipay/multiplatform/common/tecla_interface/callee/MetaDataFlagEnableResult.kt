/*
 * Holds a single nullable enable flag and converts it between a string-keyed map, JSON and back.
 * Instances come from createFromMap, where a missing or unusable value stays null, or from
 * transformToSelf, which parses JSON; toJsonString and toMapData write the flag back out.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_teclability_interface",
    ExportJarName = "api",
    Level = "framework",
    Product = "tecla"
    )
class MetaDataFlagEnableResult : TeclaAPIEntity() {
    companion object {
        fun createFromMap(data: Map<String, Any?>?): MetaDataFlagEnableResult {
            val result = MetaDataFlagEnableResult()
            result.enable = TeclaUtils.getBooleanValueOrDefault(data,"enable", null)
            return result
        }
        fun transformToSelf(jsonString: String): MetaDataFlagEnableResult? {
            return try {
                // Any exception while decoding, such as malformed JSON, is caught, and the caller
                // gets null rather than an error.
                Json{encodeDefaults = true}.decodeFromString<MetaDataFlagEnableResult?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * This serializer handles the field both when decoding and when encoding.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var enable: Boolean? = null

    override fun toJsonString(): String {
        // Because encodeDefaults is on, a null enable still appears in the output as an explicit
        // null key.
        val json = Json {
            encodeDefaults = true
        }
        return json.encodeToString(MetaDataFlagEnableResult.serializer(), this)
    }

    /**
     * The map always contains the enable key, even when its value is null.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "enable" to this.enable
        )
    }
}
