/*
 * Converts a single city code parameter between map, JSON and object forms and rejects a missing
 * code. createFromMap reads the map and validates at once, while transformToSelf decodes JSON
 * without validating, leaving the null check to checkParam.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.json.Json

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable as q

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@q
class CityPickerQueryCityInfoWithCodeParam : TeclaAPIEntity() {

    // 城市code
    var cityCode: String? = null

    companion object {
        /**
         * A missing "cityCode" key or an explicit null both fall back to the default null and
         * throw.
         */
        fun createFromMap(data: Map<String, Any?>?): CityPickerQueryCityInfoWithCodeParam {
            val param = CityPickerQueryCityInfoWithCodeParam()
            param.cityCode = TeclaUtils.getStringValueOrDefault(data, "cityCode", null)

            if (param.cityCode == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("cityCode 参数必传！")
            }
            return param
        }

        /**
         * Any decoding exception is swallowed and null returned; a decoded object may still hold a
         * null cityCode.
         */
        fun transformToSelf(jsonString: String): CityPickerQueryCityInfoWithCodeParam? {
            var param: CityPickerQueryCityInfoWithCodeParam? = null
            // With ignoreUnknownKeys, JSON such as {"cityCode":"x","extra":1} decodes instead of
            // failing.
            val json = Json { ignoreUnknownKeys = true }
            try {
                json.serializersModule
                // Decodes with a nullable serializer; malformed input yields null
                param = json.decodeFromString(CityPickerQueryCityInfoWithCodeParam.serializer().nullable, jsonString)
            } catch (e: Exception) {
            }
            return param
        }
    }

    /**
     * This repeats the createFromMap rule for instances built by transformToSelf.
     */
    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        if (this.cityCode == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("cityCode 参数必传！")
        }
    }

    override fun toJsonString(): String {
        val jsonBuilder = Json { ignoreUnknownKeys = true }
        jsonBuilder.serializersModule
        return jsonBuilder.encodeToString(CityPickerQueryCityInfoWithCodeParam.serializer(), this)
    }

    /**
     * The key matches the one createFromMap reads, so the map round-trips.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf("cityCode" to this.cityCode)
    }
}
