/*
 * Carries the one JSON string argument of a promotion SpaceInfo parse call and converts it between
 * map, JSON text and object forms. Maps come in through createFromMap, which validates at once;
 * JSON text goes out through toJsonString and back in through transformToSelf, both with a Json
 * instance that ignores unknown keys.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.json.Json as b
import kotlinx.serialization.Serializable as q

/**
 * 促销口，解析 SpaceInfo Json字符串 接口封装参数。
 *
 */
@q
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
class PromotionParseJsonToSpaceInfoParams : TeclaAPIEntity() {
    /**
     * SpaceInfo Json字符串
     */
    var spaceInfoJsonString: String? = null

    /**
     * 参数本身校验。校验不通过时抛出 TeclaErrorResult
     */
    @Throws(TeclaErrorResult::class)
    override fun checkParam() { if (spaceInfoJsonString == null) throw TeclaErrorResult.StandardError.paramsInvalid("spaceInfoJsonString 参数必传！") }

    /**
     * With kotlinx default settings a property still at its null default is not encoded, so an
     * unset instance yields {}.
     */
    override fun toJsonString(): String { return b { ignoreUnknownKeys = true }.run { encodeToString(PromotionParseJsonToSpaceInfoParams.serializer(), this@PromotionParseJsonToSpaceInfoParams) } }
    override fun toMapData(): Map<String, Any?> { return mapOf("spaceInfoJsonString" to spaceInfoJsonString) } 
    companion object {
        fun createFromMap(data: Map<String, Any?>): PromotionParseJsonToSpaceInfoParams {
            return PromotionParseJsonToSpaceInfoParams().apply {
                spaceInfoJsonString = TeclaUtils.getStringValueOrDefault(data, "spaceInfoJsonString", null)
                // Validating inside apply means a map lacking the string throws TeclaErrorResult
                // rather than returning an object.
                checkParam()
            }
        } 
        // 解析失败时返回 null
        fun transformToSelf(jsonString: String): PromotionParseJsonToSpaceInfoParams? {
            // Malformed text makes decoding throw and returns null, and the nullable serializer
            // also turns the JSON literal null into null.
            return TeclaAPIEntity.run { b { ignoreUnknownKeys = true }.run { try { decodeFromString(PromotionParseJsonToSpaceInfoParams.serializer().nullable, jsonString) } catch (e: Exception) { null }} }
        } 
    }
}
