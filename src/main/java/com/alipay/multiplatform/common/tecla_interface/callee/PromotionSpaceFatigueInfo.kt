/*
 * Holds fatigue data for a promotion space and converts it between JSON text, plain maps and the
 * object itself. toJsonString and transformToSelf use kotlinx.serialization with the generated
 * serializer. toMapData and createFromMap copy the nine fields by hand under the same key names,
 * so a map produced by one can be passed back to the other. No state is shared between calls, and
 * each JSON conversion builds its own Json instance.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * 投放空间疲劳度实体
 */
@Serializable
@MpaasClassInfo(
    Level = "framework",
    Product = "tecla", ExportJarName = "api",
    BundleName = "multiplatform-common-mpaas_teclability_interface"
)
class PromotionSpaceFatigueInfo : TeclaAPIEntity() {
    var behavior: String? = null
    var showTimes: Double? = null

    /**
     * Both user flags are encoded and decoded through TeclaBooleanIntAsBoolSerializer instead of
     * the default Boolean serializer, so that serializer alone decides their JSON form.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var closedByUser: Boolean? = null

    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var jumpedByUser: Boolean? = null
    var behaviorUpdateTime: Long? = null

    /**
     * 已显示过的次数
     */
    var hadShowedTimes: Int? = 0
    var period: String? = null
    /**
     * 有效展现开始时间
     */
    var gmtStart: Long? = null
    /**
     * 有效展现结束时间
     */
    var gmtEnd: Long? = null

    override fun checkParam() {
    }

    override fun toJsonString(): String {
        // encodeDefaults keeps fields still at their initial value in the output, so a fresh
        // instance encodes hadShowedTimes as 0 and every other field as null instead of omitting
        // them.
        val json = Json {
            encodeDefaults = true
        }
        return json.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Keys are the property names, the same ones createFromMap reads back.
        return mapOf(
            "behavior" to behavior,
            "showTimes" to showTimes,
            "closedByUser" to closedByUser,
            "jumpedByUser" to jumpedByUser,
            "behaviorUpdateTime" to behaviorUpdateTime,
            "hadShowedTimes" to hadShowedTimes,
            "period" to period,
            "gmtStart" to gmtStart,
            "gmtEnd" to gmtEnd
        )
    }

    companion object {
        fun transformToSelf(jsonString: String): PromotionSpaceFatigueInfo? {
            val json = Json {
                encodeDefaults = true
            }

            var result: PromotionSpaceFatigueInfo? = null
            try {
                // The nullable serializer lets the literal JSON null decode to null. Malformed
                // text, a type mismatch or a key the class lacks throws, and the catch also turns
                // that into null.
                result = json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
            }
            return result
        }

        fun createFromMap(data: Map<String, Any?>?): PromotionSpaceFatigueInfo {
            return PromotionSpaceFatigueInfo().apply {
                behavior = TeclaUtils.getStringValueOrDefault(data, "behavior", null)
                showTimes = TeclaUtils.getDoubleValueOrDefault(data, "showTimes", null)
                closedByUser = TeclaUtils.getBooleanValueOrDefault(data, "closedByUser", null)
                jumpedByUser = TeclaUtils.getBooleanValueOrDefault(data, "jumpedByUser", null)
                behaviorUpdateTime = TeclaUtils.getLongValueOrDefault(data, "behaviorUpdateTime", null)

                // hadShowedTimes is the only field that falls back to 0 rather than null, matching
                // its initializer.
                hadShowedTimes = TeclaUtils.getIntValueOrDefault(data, "hadShowedTimes", 0)
                period = TeclaUtils.getStringValueOrDefault(data, "period", null)
                gmtStart = TeclaUtils.getLongValueOrDefault(data, "gmtStart", null)
                gmtEnd = TeclaUtils.getLongValueOrDefault(data, "gmtEnd", null)
            }
        }
    }
}
