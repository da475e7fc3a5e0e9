/*
 * Holds optional extension parameters for a promotion check-and-show call: a request string and
 * three Boolean flags, all null by default. The entity converts in both directions, to and from
 * JSON through kotlinx serialization and to and from a plain map through TeclaUtils lookups. The
 * map keys match the property names, so a map from toMapData can be read back by createFromMap.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(ExportJarName = "api",
Level = "framework",
Product = "tecla",
BundleName = "multiplatform-common-mpaas_teclability_interface")
@Serializable
class PromotionCheckAndShowCdpViewPExtInfo : TeclaAPIEntity() {


    var requestParam: String? = null

    /**
     * The custom serializer on this and the next two flags applies only to the JSON paths; the map
     * paths skip it and use plain Kotlin Booleans.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var enableRpcInvoke: Boolean? = null

    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var rpcInvokeScene: Boolean? = null

    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var waitCountdown: Boolean? = null

    override fun checkParam() {
        // 无必填参数，无需校验
    }

    override fun toJsonString(): String {
        val json = Json {
            ignoreUnknownKeys = true
        }
        return json.encodeToString(serializer(), this)
    }

    /**
     * Absent values come out as null entries here rather than being left out of the map.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
"requestParam" to this.requestParam,
"enableRpcInvoke" to this.enableRpcInvoke,
"rpcInvokeScene" to this.rpcInvokeScene,
"waitCountdown" to this.waitCountdown,
        )
    }

    companion object {

        fun transformToSelf(jsonString: String): PromotionCheckAndShowCdpViewPExtInfo? {
            val json = Json {
                ignoreUnknownKeys = true
            }
            // 解析失败时返回 null
            return try {
                // The nullable serializer makes a JSON literal null decode to null instead of
                // throwing, and unknown keys are skipped instead of failing the parse.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Each key missing from the map leaves its property null.
         */
        fun createFromMap(data: Map<String, Any>): PromotionCheckAndShowCdpViewPExtInfo {
            val result = PromotionCheckAndShowCdpViewPExtInfo()

            result.requestParam = TeclaUtils.getStringValueOrDefault(data, "requestParam", null)
            result.enableRpcInvoke = TeclaUtils.getBooleanValueOrDefault(data, "enableRpcInvoke", null)
            result.rpcInvokeScene = TeclaUtils.getBooleanValueOrDefault(data, "rpcInvokeScene", null)
            result.waitCountdown = TeclaUtils.getBooleanValueOrDefault(data, "waitCountdown", null)

            return result
        }
    }
}
