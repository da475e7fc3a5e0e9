/*
 * Carries an optional list of badge space results between raw maps, JSON text and the Tecla entity
 * form. Serialization in both directions uses a Json configured to ignore unknown keys, while
 * createFromMap converts each nested map into a BadgeSpaceInfoResult.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.json.Json

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonBuilder as f_2

@MpaasClassInfo(
        BundleName = "multiplatform-common-mpaas_teclability_interface",
        ExportJarName = "api",
        Product = "tecla",
        Level = "framework")
@Serializable
class BadgeSpaceInfoBatchResult : TeclaAPIEntity {

    constructor()

    var badgeSpaceInfoList : List<BadgeSpaceInfoResult>? = null

    override fun toJsonString(): String {
        return Json { ignoreUnknownKeys = true }.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        // The list is returned as is, so entries stay BadgeSpaceInfoResult objects rather than
        // maps.
        return mapOf("badgeSpaceInfoList" to badgeSpaceInfoList)
    }

    companion object {

    fun createFromMap(map: Map<String, Any?>): BadgeSpaceInfoBatchResult {
        val obj = BadgeSpaceInfoBatchResult()
        try {
            // The lambda keeps null elements as null and casts every other element to a map for
            // BadgeSpaceInfoResult.createFromMap.
            obj.badgeSpaceInfoList = TeclaUtils.convertInnerType(
                    TeclaUtils.getListValueOrDefault(map, "badgeSpaceInfoList", null),
                    1,
                    { item: Any? -> if (item == null) null else BadgeSpaceInfoResult.createFromMap(item as Map<String, Any?>) }
            ) as List<BadgeSpaceInfoResult>?
        }catch (e : Exception) {
            // Cast or conversion failures become a paramsInvalid error, but a TeclaErrorResult
            // raised by a nested entry passes through unchanged.
            throw if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("badgeSpaceInfoList 参数类型错误， 必须是 List<BadgeSpaceInfoResult>? 类型！") else e
        }
        return   obj
    }

        // Returns null when the string cannot be decoded
        fun transformToSelf(jsonString: String): BadgeSpaceInfoBatchResult? {
        val json = Json { ignoreUnknownKeys = true }
        var result: BadgeSpaceInfoBatchResult? = null
        try {
            // The nullable serializer lets a JSON null literal decode to null without throwing.
            result = json.decodeFromString(serializer().nullable, jsonString)
        } catch (e: Exception) {
        }
        return result
    }
    }

}
