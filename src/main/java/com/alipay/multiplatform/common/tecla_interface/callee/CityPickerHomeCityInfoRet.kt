/*
 * Holds one city-picker home city record and converts it between a loosely typed map, a JSON
 * string and back to a map. createFromMap reads a map, transformToSelf parses JSON, toJsonString
 * writes JSON and toMapData writes a map. Every property is nullable and starts as null, so any
 * value that is not supplied stays null. Both map methods use the same keys as the property names,
 * so a map written by toMapData can be read back by createFromMap.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
class CityPickerHomeCityInfoRet : TeclaAPIEntity() {
    var enName: String? = null // 城市英文名称
    var name: String? = null // 城市名称
    var fullName: String? = null // 城市完整名称
    var code: String? = null // 城市编码
    /**
     * The custom serializer applies only to JSON encoding and decoding; createFromMap fills these
     * flags through TeclaUtils.getBooleanValueOrDefault instead.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var chineseMainLand: Boolean? = null // 是否大陆城市
    var countryName: String? = null // 国家名称
    var countryCode: String? = null // 国家编码
    var areaLevel: Int? = null // 行政层级
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var isManualSelected: Boolean? = null // 标记位，是否用户手选
    var settingTime: Long? = null // 本地配置记录
    var bizType: String? = null
    var districtCode: String? = null
    var districtName: String? = null
    var enDistrictName: String? = null
    var describeName: String? = null
    var describeLocaleName: String? = null
    var describeCode: String? = null
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var isMarketingDistrict: Boolean? = null // 地区属性是营销辖区

    companion object {
        /**
         * Each lookup passes null as its default, so a key missing from data leaves that property
         * null rather than failing.
         */
        fun createFromMap(data: Map<String, Any?>?): CityPickerHomeCityInfoRet {
            return CityPickerHomeCityInfoRet()
                .apply {
                    enName = TeclaUtils.getStringValueOrDefault(data, "enName", null)
                    name = TeclaUtils.getStringValueOrDefault(data, "name", null)
                    fullName = TeclaUtils.getStringValueOrDefault(data, "fullName", null)
                    code = TeclaUtils.getStringValueOrDefault(data, "code", null)
                    chineseMainLand = TeclaUtils.getBooleanValueOrDefault(data, "chineseMainLand", null)
                    countryName = TeclaUtils.getStringValueOrDefault(data, "countryName", null)
                    countryCode = TeclaUtils.getStringValueOrDefault(data, "countryCode", null)
                    areaLevel = TeclaUtils.getIntValueOrDefault(data, "areaLevel", null)
                    isManualSelected = TeclaUtils.getBooleanValueOrDefault(data, "isManualSelected", null)
                    settingTime = TeclaUtils.getLongValueOrDefault(data, "settingTime", null)
                    bizType = TeclaUtils.getStringValueOrDefault(data, "bizType", null)
                    districtCode = TeclaUtils.getStringValueOrDefault(data, "districtCode", null)
                    districtName = TeclaUtils.getStringValueOrDefault(data, "districtName", null)
                    enDistrictName = TeclaUtils.getStringValueOrDefault(data, "enDistrictName", null)
                    describeName = TeclaUtils.getStringValueOrDefault(data, "describeName", null)
                    describeLocaleName = TeclaUtils.getStringValueOrDefault(data, "describeLocaleName", null)
                    describeCode = TeclaUtils.getStringValueOrDefault(data, "describeCode", null)
                    isMarketingDistrict =
                        TeclaUtils.getBooleanValueOrDefault(data, "isMarketingDistrict", null)
                }
        }

        /**
         * Any exception thrown while parsing is swallowed and null is returned, so callers must
         * handle null for malformed input. For example, {"name":"X","foo":1} yields name "X" with
         * all other properties null, because the unknown key foo is ignored.
         */
        fun transformToSelf(jsonString: String): CityPickerHomeCityInfoRet? {
            var target: CityPickerHomeCityInfoRet? = null
            // A new Json configuration is built on every call.
            val json = Json {
                ignoreUnknownKeys = true
            }
            try {
                target = json.decodeFromString<CityPickerHomeCityInfoRet?>(jsonString)
            } catch (_: Exception) {
            }

            return target
        }
    }

    /**
     * Only decoding is affected by ignoreUnknownKeys. Json leaves encodeDefaults off by default,
     * so properties still at their null default are omitted from the output. A record with only
     * name set encodes as just that one key.
     */
    override fun toJsonString(): String {
        return Json {
            ignoreUnknownKeys = true
        }.encodeToString(this)
    }

    /**
     * Unlike toJsonString, this map always contains all eighteen keys, including those whose
     * values are null. Boolean flags stay Boolean values here rather than going through the custom
     * JSON serializer.
     */
    override fun toMapData(): Map<String, Any?> = mapOf(
        "enName" to enName,
        "name" to name,
        "fullName" to fullName,
        "code" to code,
        "chineseMainLand" to chineseMainLand,
        "countryName" to countryName,
        "countryCode" to countryCode,
        "areaLevel" to areaLevel,
        "isManualSelected" to isManualSelected,
        "settingTime" to settingTime,
        "bizType" to bizType,
        "districtCode" to districtCode,
        "districtName" to districtName,
        "enDistrictName" to enDistrictName,
        "describeName" to describeName,
        "describeLocaleName" to describeLocaleName,
        "describeCode" to describeCode,
        "isMarketingDistrict" to isMarketingDistrict,
    )
}
