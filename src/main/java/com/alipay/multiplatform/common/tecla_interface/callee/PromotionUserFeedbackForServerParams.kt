/*
 * Holds the parameters for a promotion user-feedback call (a space-info object, an ad id and a
 * behavior string) and converts them between maps, JSON and objects. `createFromMap` builds an
 * instance from loosely typed map data and rejects a missing space info right away.
 * `transformToSelf` decodes JSON and returns null instead of throwing. `checkParam`, `toMapData`
 * and `toJsonString` then validate or serialize the populated instance.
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
@param spaceInfo 广告位信息
@param adid 广告id
@param behavior 广告行为事件

 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@Serializable
class PromotionUserFeedbackForServerParams: TeclaAPIEntity() {

    // region common

    var spaceInfo : com.alipay.multiplatform.common.tecla_interface.callee.PromotionSpaceInfo? = null
    get() = field
    set(value) {
     field = value
    }
    var adid : String? = null
    get() = field
    set(value) {
     field = value
    }
    var behavior : String? = null
    get() = field
    set(value) {
     field = value
    }

    // endregion

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {

    // The nested check runs first, so a present but invalid spaceInfo fails with its own error.
    // When spaceInfo is null the safe call is skipped and the null check below throws instead.
    this.spaceInfo?.checkParam()

    
        // 判空校验

        if(this.spaceInfo == null){
            throw TeclaErrorResult.StandardError.Companion.paramsInvalid("spaceInfo 参数必传！")
        }

    }

    override fun toJsonString(): String {

        val json = Json {  ignoreUnknownKeys = true }
        return json.encodeToString(this)

    }

    /**
     * Absent fields still appear as keys with null values. For example, an instance with only
     * spaceInfo set yields three entries, two of them null.
     */
    override fun toMapData(): Map<String, Any?> {




        // spaceInfo goes in converted to its own map data.
        return mapOf(

            "spaceInfo" to spaceInfo?.toMapData(),

            "adid" to adid,

            "behavior" to behavior,

        )

    }

    companion object {
        fun createFromMap(data: Map<String, Any>?): com.alipay.multiplatform.common.tecla_interface.callee.PromotionUserFeedbackForServerParams {
                val params = com.alipay.multiplatform.common.tecla_interface.callee.PromotionUserFeedbackForServerParams()




        // A null or missing data map, or a null value under the key, all leave spaceInfo null. The
        // check below then throws before adid or behavior are read.
        params.spaceInfo = if (data != null && data.containsKey("spaceInfo")) TeclaUtils.getMapValueOrDefault(data, "spaceInfo", null)?.let { com.alipay.multiplatform.common.tecla_interface.callee.PromotionSpaceInfo.createFromMap(it) } else null

                if(params.spaceInfo == null){
                    throw TeclaErrorResult.StandardError.Companion.paramsInvalid("spaceInfo 参数必传！")
                }




        // adid and behavior are optional and stay null when their keys are missing.
        params.adid = TeclaUtils.getStringValueOrDefault(data, "adid", null)




        params.behavior = TeclaUtils.getStringValueOrDefault(data, "behavior", null)



                return params
            }

       fun transformToSelf(jsonString:String): com.alipay.multiplatform.common.tecla_interface.callee.PromotionUserFeedbackForServerParams? {
           val companion = TeclaAPIEntity.Companion

           val json = Json { ignoreUnknownKeys = true }
           var re: com.alipay.multiplatform.common.tecla_interface.callee.PromotionUserFeedbackForServerParams? = null
           try {
               // Unknown keys are ignored and malformed input returns null. JSON without spaceInfo
               // still decodes, since nothing here enforces it; only checkParam does.
               re = json.decodeFromString<com.alipay.multiplatform.common.tecla_interface.callee.PromotionUserFeedbackForServerParams?>(jsonString)
           } catch (t: Exception) {
               // 解析失败时返回 null
           }
           return  re
       }
    }

}
