/*
 * A serializable parameter entity carrying a promotion space, a space code, an object id and a
 * behavior string, with conversions to and from JSON and maps. A spaceInfo value is required.
 * checkParam enforces this after any nested check, and createFromMap enforces it while building,
 * so a map without a usable spaceInfo yields an exception rather than an instance. transformToSelf
 * instead returns null when decoding fails.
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

/**
 * cdp 的 feedbackForServer 接口参数
 */
@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
class PromotionCdpFeedbackForServerParams: TeclaAPIEntity() {
    var spaceInfo: PromotionSpaceInfo? = null
    var spaceCode: String? = null
    var objectId: String? = null
    var behavior: String? = null
    /**
     * 参数检查，spaceInfo 必传
     */
    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // The safe call runs the nested check only when spaceInfo is present; a null value skips
        // it and is rejected just below.
        spaceInfo?.checkParam()
        if(spaceInfo == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("spaceInfo 参数必传！")
        }
    }

    /**
     * 默认的序列化方法
     * return a Json String
     */
    public override fun toJsonString(): String {
        val json = Json {
            // ignoreUnknownKeys only affects decoding, so it does not change the encoded output
            // here.
            this.ignoreUnknownKeys = true
        }
        return json.encodeToString(this)
    }

    /**
     * 默认的 MapData 方法
     * return a Map
     */
    override public fun toMapData(): Map<String, Any?> {
        // spaceInfo goes into the map converted to its own map data.
        return mapOf("spaceInfo" to spaceInfo?.toMapData(),"spaceCode" to spaceCode,"objectId" to objectId,"behavior" to behavior,)
    }

    companion object {
        /**
         * 从 Json String 反序列化，解析失败时返回 null
         */
        public fun transformToSelf(jsonString: String): PromotionCdpFeedbackForServerParams? {
            val json = Json {
                this.ignoreUnknownKeys = true
            }
            return try {
                // Decoding into a nullable type means a JSON null literal returns null. Malformed
                // input or wrongly typed fields throw and are turned into null by the catch below.
                json.decodeFromString<PromotionCdpFeedbackForServerParams?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * 使用JsonMap 作为参数构建，spaceInfo 为空时抛出参数错误。
         * return a PromotionCdpFeedbackForServerParams
         * @param paramsMap 符合JsonObject Map 定义的MapData
         */
        fun createFromMap(paramsMap: Map<String, Any?>?): PromotionCdpFeedbackForServerParams {
            val ret = PromotionCdpFeedbackForServerParams()
            // A null map or an absent key leaves spaceInfo null, which makes the next check throw.
            ret.spaceInfo = if(paramsMap?.containsKey("spaceInfo") == true) {
                TeclaUtils.getMapValueOrDefault(paramsMap,"spaceInfo",null)?.let { PromotionSpaceInfo.createFromMap(it) }

            } else null
            if(ret.spaceInfo == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("spaceInfo 参数必传！")
            }
            // The remaining fields are read only after spaceInfo passed the check. A missing key
            // leaves that field null.
            ret.spaceCode = TeclaUtils.getStringValueOrDefault(paramsMap,"spaceCode",null)
            ret.objectId = TeclaUtils.getStringValueOrDefault(paramsMap,"objectId",null)
            ret.behavior = TeclaUtils.getStringValueOrDefault(paramsMap,"behavior",null)
            return ret
        }

    }
}
