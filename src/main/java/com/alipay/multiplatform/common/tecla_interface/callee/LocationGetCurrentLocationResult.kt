/*
 * Holds a current-location query result as a serializable entity and converts it between a loosely
 * typed map, a JSON string and a flat map. createFromMap reads each key through TeclaUtils helpers
 * and builds the nested street-number and POI objects through their own factories. transformToSelf
 * and toJsonString use kotlinx.serialization with unknown keys ignored. toMapData emits every
 * field under the same key names that createFromMap reads.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@Serializable
class LocationGetCurrentLocationResult: TeclaAPIEntity() {

   /**
    * 经度
    */
    var longitude: String? = null

   /**
    * 纬度
    */
    var latitude: String? = null

   /**
    * 精确度
    */
    var accuracy: String? = null

    var altitude: String? = null

    var horizontalAccuracy: String? = null

    var country: String? = null

    var countryCode: String? = null

    var province: String? = null

    var provinceAdcode: String? = null

    var city: String? = null

    var cityAdcode: String? = null

    var district: String? = null

    var districtAdcode: String? = null

    var ccode: String? = null

    var streetNumber: LocationGetCurrentLocationStreetNumber? = null

   /**
    * 感兴趣的点列表
    */
    var pois: List<LocationGetCurrentLocationPoi>? = null

    var speed: String? = null

    var verticalAccuracy: String? = null

    var locationTime: Long? = null

    var locationType: String? = null

    /**
     * JSON encoding and decoding of this field go through TeclaBooleanIntAsBoolSerializer instead
     * of the default Boolean serializer, while createFromMap reads it with
     * getBooleanValueOrDefault.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var highAccuracyClosed: Boolean? = null

    /**
     * Unlike highAccuracyClosed, this stays an Int with the default serializer and is read with
     * getIntValueOrDefault.
     */
    var fromWifi: Int? = null

    var bearing: String? = null

    var adVersion: String? = null

    companion object {

        @Suppress("UNCHECKED_CAST")
        fun createFromMap(data: Map<String, Any?>?): LocationGetCurrentLocationResult {
            val result = LocationGetCurrentLocationResult()
            result.longitude = TeclaUtils.getStringValueOrDefault(data, "longitude", null)
            result.latitude = TeclaUtils.getStringValueOrDefault(data, "latitude", null)
            result.accuracy = TeclaUtils.getStringValueOrDefault(data, "accuracy", null)
            result.altitude = TeclaUtils.getStringValueOrDefault(data, "altitude", null)
            result.horizontalAccuracy = TeclaUtils.getStringValueOrDefault(data, "horizontalAccuracy", null)
            result.country = TeclaUtils.getStringValueOrDefault(data, "country", null)
            result.countryCode = TeclaUtils.getStringValueOrDefault(data, "countryCode", null)
            result.province = TeclaUtils.getStringValueOrDefault(data, "province", null)
            result.provinceAdcode = TeclaUtils.getStringValueOrDefault(data, "provinceAdcode", null)
            result.city = TeclaUtils.getStringValueOrDefault(data, "city", null)
            result.cityAdcode = TeclaUtils.getStringValueOrDefault(data, "cityAdcode", null)
            result.district = TeclaUtils.getStringValueOrDefault(data, "district", null)
            result.districtAdcode = TeclaUtils.getStringValueOrDefault(data, "districtAdcode", null)
            result.ccode = TeclaUtils.getStringValueOrDefault(data, "ccode", null)
            // The nested factory is called only when data is non-null and contains the key. A
            // missing key or a null map leaves streetNumber null.
            result.streetNumber = if (data != null && data.containsKey("streetNumber")) LocationGetCurrentLocationStreetNumber.createFromMap(TeclaUtils.getMapValueOrDefault(data, "streetNumber", null)) else null
            try {
                // Each list element is mapped separately. Null elements stay null, and the others
                // are cast to a map and built into a POI. The whole result is then cast unchecked
                // to the list type.
                result.pois = TeclaUtils.convertInnerType(TeclaUtils.getListValueOrDefault(data, "pois", null), 1) { item: Any? ->
                    if (item == null) null else LocationGetCurrentLocationPoi.createFromMap(item as Map<String, Any>)
                } as List<LocationGetCurrentLocationPoi>?
            } catch (e: Exception) {
                // A TeclaErrorResult raised inside the conversion is rethrown unchanged. Any other
                // exception, such as a failed cast when an element is not a map, becomes a
                // paramsInvalid error.
                throw if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid("pois 参数类型错误， 必须是 List<LocationGetCurrentLocationPoi>? 类型！")
            }
            result.speed = TeclaUtils.getStringValueOrDefault(data, "speed", null)
            result.verticalAccuracy = TeclaUtils.getStringValueOrDefault(data, "verticalAccuracy", null)
            result.locationTime = TeclaUtils.getLongValueOrDefault(data, "locationTime", null)
            result.locationType = TeclaUtils.getStringValueOrDefault(data, "locationType", null)
            result.highAccuracyClosed = TeclaUtils.getBooleanValueOrDefault(data, "highAccuracyClosed", null)
            result.fromWifi = TeclaUtils.getIntValueOrDefault(data, "fromWifi", null)
            result.bearing = TeclaUtils.getStringValueOrDefault(data, "bearing", null)
            result.adVersion = TeclaUtils.getStringValueOrDefault(data, "adVersion", null)
            return result
        }

        /**
         * Unknown keys in the input are skipped rather than failing the decode. Because any
         * exception is swallowed, malformed JSON and the literal null both return null.
         */
        fun transformToSelf(jsonString: String): LocationGetCurrentLocationResult? {
            val json = Json { ignoreUnknownKeys = true }
            return try {
                json.decodeFromString<LocationGetCurrentLocationResult?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }

    }

    /**
     * ignoreUnknownKeys only affects decoding. With the default encodeDefaults off, properties
     * still equal to their null defaults are left out of the output.
     */
    override fun toJsonString(): String {
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }

    /**
     * All 24 properties appear in the map, including null ones. streetNumber and pois are placed
     * in as objects, not converted to nested maps.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf<String, Any?>("longitude" to longitude, "latitude" to latitude, "accuracy" to accuracy, "altitude" to altitude, "horizontalAccuracy" to horizontalAccuracy, "country" to country, "countryCode" to countryCode, "province" to province, "provinceAdcode" to provinceAdcode, "city" to city, "cityAdcode" to cityAdcode, "district" to district, "districtAdcode" to districtAdcode, "ccode" to ccode, "streetNumber" to streetNumber, "pois" to pois, "speed" to speed, "verticalAccuracy" to verticalAccuracy, "locationTime" to locationTime, "locationType" to locationType, "highAccuracyClosed" to highAccuracyClosed, "fromWifi" to fromWifi, "bearing" to bearing, "adVersion" to adVersion)
    }
}
