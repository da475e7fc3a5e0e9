/*
 * Carries one required spaceInfoJsonString parameter for a badge call and converts it to and from
 * a map or JSON text. createFromMap and checkParam both throw a paramsInvalid error when the value
 * is null. transformToSelf returns null instead of throwing when the JSON cannot be decoded.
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

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@Serializable
class BadgeParseJsonToBadgeSpaceInfoParams : TeclaAPIEntity() {

    var spaceInfoJsonString: String? = null

    companion object {

        fun createFromMap(data: Map<String, Any?>):BadgeParseJsonToBadgeSpaceInfoParams {
            val params = BadgeParseJsonToBadgeSpaceInfoParams()

            // Null is passed as the default, so the check below catches an absent value.
            params.spaceInfoJsonString = TeclaUtils.getStringValueOrDefault(data, "spaceInfoJsonString", null)
            if (params.spaceInfoJsonString == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid(msg = "spaceInfoJsonString 参数必传！")
            }
            return params
        }

        fun transformToSelf(jsonString:String): BadgeParseJsonToBadgeSpaceInfoParams?{
            // Extra fields in the input are skipped instead of failing decoding.
            val json = Json { ignoreUnknownKeys = true }
            // Any decoding failure yields null
            return try{
                json.decodeFromString<BadgeParseJsonToBadgeSpaceInfoParams?>(jsonString)
            }catch (e:Exception){
                null
            }
        }
    }

    override fun checkParam() {

        if (spaceInfoJsonString == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid(msg = "spaceInfoJsonString 参数必传！")
        }
    }

    override fun toJsonString(): String {
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // The key matches the one read in createFromMap, so a map built here can be read back by
        // it.
        return mapOf(
            "spaceInfoJsonString" to spaceInfoJsonString
        )
    }
}
