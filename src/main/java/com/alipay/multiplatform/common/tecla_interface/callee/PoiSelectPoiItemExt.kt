/*
 * Holds one POI search result as a set of nullable fields and converts it four ways. It writes
 * JSON through kotlinx.serialization and reads JSON back in transformToSelf. It writes a flat map
 * in toMapData and reads a map in createFromMap. The JSON paths use the generated serializer, so
 * the boolean fields go through TeclaBooleanIntAsBoolSerializer there. The map paths instead pick
 * each key by hand through TeclaUtils getters. The three location fields are nested
 * PoiSelectLatLonPoint objects.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * 返回POI搜索结果的信息
 */
@Serializable()
@MpaasClassInfo(ExportJarName = "api", Product = "\u5F00\u653E\u8BBE\u5907API\u670D\u52A1", Level = "base-component", BundleName = "multiplatform-open-device-mpaas_open_device_api")
class PoiSelectPoiItemExt : TeclaAPIEntity() {
    /**
     *  区域编号
     */
    var adCode: String? = null
    /**
     * 区域名称，如朝阳区
     */
    var adName: String? = null
    /**
     * 城市编号
     */
    var cityCode: String? = null
    /**
     * 城市名称，如北京市
     */
    var cityName: String? = null
    /**
     * 方向
     */
    var direction: String? = null
    /**
     * 距离
     */
    var distance: Int? = null
    /**
     * 邮箱
     */
    var email: String? = null
    /**
     * 入口坐标
     */
    var enter: PoiSelectLatLonPoint? = null
    /**
     * 出口坐标
     */
    var exit: PoiSelectLatLonPoint? = null
    /**
     * 经纬度
     */
    var latLonPoint: PoiSelectLatLonPoint? = null
    /**
     * Poi的编号
     */
    var poiId: String? = null
    /**
     * 邮编
     */
    var postcode: String? = null
    /**
     * 所在省份名称，如北京。
     */
    var provinceName: String? = null
    /**
     * 省份编号
     */
    var provinceCode: String? = null
    /**
     * POI地址信息
     */
    var snippet: String? = null
    /**
     * 电话
     */
    var tel: String? = null
    /**
     * POI名称
     */
    var title: String? = null
    /**
     * 类型描述
     */
    var typeDes: String? = null
    var website: String? = null
    /**
     * 商家id
     */
    var shopID: String? = null
    var dtLogMonitor: String? = null
    /**
     * 所属国家
     */
    var country: String? = null
    var state: String? = null
    /**
     * 是否在中国
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var isChina: Boolean? = null
    /**
     * 是否在中国大陆
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var isMainland: Boolean? = null
    /**
     * 是直辖市
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var municipality: Boolean? = null
    /**
     * 类型名称
     */
    var typeName: String? = null
    /**
     * 类型编码
     */
    var typeCode: String? = null
    /**
     * 是否定位在海外
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var isLocateOverseas: Boolean? = null
    /**
     * 搜索词语，常见比如朝阳区等。
     */
    var keyword: String? = null
    /**
     * 结果集页号
     */
    var poiPage: Int? = null
    /**
     * poi的等级
     */
    var poiRank: Int? = null
    /**
     * The generated serializer picks up a new property by itself, but toMapData and createFromMap
     * list every key by hand, so a field added here must also be added to both of them.
     */
    var url: String? = null

    /**
     * A new Json instance is built on every call. ignoreUnknownKeys only affects decoding, so it
     * changes nothing here. Under the default settings, properties still equal to their null
     * default are left out, so a record with only title set encodes without the other keys.
     */
    override fun toJsonString(): String {
        val json = Json {
            ignoreUnknownKeys = true
        }
        return json.encodeToString(this)
    }

    /**
     * Keys match the property names exactly, and null values stay in as entries rather than being
     * dropped.
     */
    override fun toMapData(): Map<String, Any?> {
        // enter, exit and latLonPoint are put in as PoiSelectLatLonPoint objects, not converted to
        // nested maps, so a consumer of this map gets the object itself.
        return mapOf("adCode" to this.adCode, "adName" to this.adName, "cityCode" to this.cityCode, "cityName" to this.cityName, "direction" to this.direction, "distance" to this.distance, "email" to this.email, "enter" to this.enter, "exit" to this.exit, "latLonPoint" to this.latLonPoint, "poiId" to poiId, "postcode" to postcode, "provinceName" to provinceName, "provinceCode" to provinceCode, "snippet" to snippet, "tel" to tel, "title" to title, "typeDes" to typeDes, "website" to website, "shopID" to shopID, "dtLogMonitor" to dtLogMonitor, "country" to country, "state" to state, "isChina" to isChina, "isMainland" to isMainland, "municipality" to municipality, "typeName" to typeName, "typeCode" to typeCode, "isLocateOverseas" to isLocateOverseas, "keyword" to keyword, "poiPage" to poiPage, "poiRank" to poiRank, "url" to url)
    }

    @MpaasClassInfo(ExportJarName = "api", Product = "\u5F00\u653E\u8BBE\u5907API\u670D\u52A1", Level = "base-component", BundleName = "multiplatform-open-device-mpaas_open_device_api")
    companion object {
        /**
         * The map may be null and is handed straight to each TeclaUtils getter with null as the
         * default. Each field is filled independently, so one odd value does not stop the others
         * being read.
         */
        fun createFromMap(map: Map<String, *>?): PoiSelectPoiItemExt {
            val instance = PoiSelectPoiItemExt()
            with(instance) {
                this.adCode = TeclaUtils.getStringValueOrDefault(map, "adCode", null)
                this.adName = TeclaUtils.getStringValueOrDefault(map, "adName", null)
                this.cityCode = TeclaUtils.getStringValueOrDefault(map, "cityCode", null)
                this.cityName = TeclaUtils.getStringValueOrDefault(map, "cityName", null)
                this.direction = TeclaUtils.getStringValueOrDefault(map, "direction", null)
                this.distance = TeclaUtils.getIntValueOrDefault(map, "distance", null)
                this.email = TeclaUtils.getStringValueOrDefault(map, "email", null)
                // The nested point is built only when the key is present; a missing key, or a null
                // map, gives null without calling PoiSelectLatLonPoint.createFromMap. A present
                // key always calls it, even when its value is null, so the result then depends on
                // how that method treats a null map.
                this.enter = if (map?.containsKey("enter")==true) PoiSelectLatLonPoint.createFromMap(TeclaUtils.getMapValueOrDefault(map, "enter", null)) else null
                this.exit = if (map?.containsKey("exit")==true) PoiSelectLatLonPoint.createFromMap(TeclaUtils.getMapValueOrDefault(map, "exit", null)) else null
                this.latLonPoint = if (map?.containsKey("latLonPoint")==true) PoiSelectLatLonPoint.createFromMap(TeclaUtils.getMapValueOrDefault(map, "latLonPoint", null)) else null
                this.poiId = TeclaUtils.getStringValueOrDefault(map, "poiId", null)
                this.postcode = TeclaUtils.getStringValueOrDefault(map, "postcode", null)
                this.provinceName = TeclaUtils.getStringValueOrDefault(map, "provinceName", null)
                this.provinceCode = TeclaUtils.getStringValueOrDefault(map, "provinceCode", null)
                this.snippet = TeclaUtils.getStringValueOrDefault(map, "snippet", null)
                this.tel = TeclaUtils.getStringValueOrDefault(map, "tel", null)
                this.title = TeclaUtils.getStringValueOrDefault(map, "title", null)
                this.typeDes = TeclaUtils.getStringValueOrDefault(map, "typeDes", null)
                this.website = TeclaUtils.getStringValueOrDefault(map, "website", null)
                this.shopID = TeclaUtils.getStringValueOrDefault(map, "shopID", null)
                this.dtLogMonitor = TeclaUtils.getStringValueOrDefault(map, "dtLogMonitor", null)
                this.country = TeclaUtils.getStringValueOrDefault(map, "country", null)
                this.state = TeclaUtils.getStringValueOrDefault(map, "state", null)
                // Map input reads booleans through getBooleanValueOrDefault, separately from the
                // JSON serializer these same fields use in toJsonString and transformToSelf.
                this.isChina = TeclaUtils.getBooleanValueOrDefault(map, "isChina", null)
                this.isMainland = TeclaUtils.getBooleanValueOrDefault(map, "isMainland", null)
                this.municipality = TeclaUtils.getBooleanValueOrDefault(map, "municipality", null)
                this.typeName = TeclaUtils.getStringValueOrDefault(map, "typeName", null)
                this.typeCode = TeclaUtils.getStringValueOrDefault(map, "typeCode", null)
                this.isLocateOverseas = TeclaUtils.getBooleanValueOrDefault(map, "isLocateOverseas", null)
                this.keyword = TeclaUtils.getStringValueOrDefault(map, "keyword", null)
                // poiPage and poiRank, like distance, are read with the int getter.
                this.poiPage = TeclaUtils.getIntValueOrDefault(map, "poiPage", null)
                this.poiRank = TeclaUtils.getIntValueOrDefault(map, "poiRank", null)
                this.url = TeclaUtils.getStringValueOrDefault(map, "url", null)
            }
            return instance
        }

        /**
         * Every property has a null default, so missing keys decode as null. Thanks to
         * ignoreUnknownKeys, extra keys are skipped: {"title":"A","foo":1} gives title "A" and all
         * other fields null.
         */
        fun transformToSelf(jsonString: String): PoiSelectPoiItemExt? {
            val json = Json {
                ignoreUnknownKeys = true
            }
            return try {
                // Decoding to a nullable type lets the JSON literal null decode to null instead of
                // failing.
                json.decodeFromString<PoiSelectPoiItemExt?>(jsonString)
            } catch (e: Exception) {
                // Malformed JSON and type mismatches are caught here, so callers get null both for
                // bad input and for a literal null and cannot tell the two apart.
                null
            }
        }
    }
}
