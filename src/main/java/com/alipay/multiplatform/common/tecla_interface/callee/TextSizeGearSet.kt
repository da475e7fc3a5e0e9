/*
 * Holds a single optional integer gear and carries it between map, JSON and entity form for the
 * Tecla API layer. createFromMap and checkParam both reject a missing gear, while transformToSelf
 * returns null on bad input instead of throwing. toJsonString and toMapData produce the outgoing
 * forms.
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
@Serializable
class TextSizeGearSet : TeclaAPIEntity() {
    var gear: Int? = null

    companion object {
        fun createFromMap(inputData: Map<String, Any>?): TextSizeGearSet {
            val result = TextSizeGearSet()
            // The default passed here is null, so when no gear value is obtained, the check below
            // throws a paramsInvalid error instead of returning an empty entity.
            result.gear = TeclaUtils.getIntValueOrDefault(inputData, "gear", null)
            if (result.gear == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("gear 参数必传！")
            }
            return result
        }

        // Returns null when the string cannot be decoded.
        fun transformToSelf(thirdEntityString: String): TextSizeGearSet? {
            // ignoreUnknownKeys lets input with extra fields still decode; a new Json instance is
            // built on each call.
            val json = Json { ignoreUnknownKeys = true }
            return try {
                // Decoding into a nullable type means the literal input null also yields null.
                json.decodeFromString<TextSizeGearSet?>(thirdEntityString)
            } catch (e: Exception) {
                null
            }
        }
    }

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        if (gear == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("gear 参数必传！")
        }
    }

    override fun toJsonString(): String {
        // With the default Json settings, a null gear equals its declared default and is left out
        // of the output.
        return Json { ignoreUnknownKeys = true }.encodeToString(
            this
        )
    }

    override fun toMapData(): Map<String, Any?> {
        // Unlike the JSON form, the map always holds the gear key, even when its value is null.
        return mapOf(
            "gear" to gear
        )
    }
}
