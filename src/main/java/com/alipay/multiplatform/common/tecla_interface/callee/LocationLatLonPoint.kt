/*
 * Holds an optional latitude/longitude pair that converts both ways between a key-value map and a
 * JSON string. toMapData and createFromMap share the keys "latitude" and "longitude". toJsonString
 * and transformToSelf use the same Json settings.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Product = "tecla", Level = "framework")
class LocationLatLonPoint: TeclaAPIEntity() {

    // 纬度
    var latitude: Double? = null

    // 经度
    var longitude: Double? = null

    override fun toMapData(): Map<String, Any?>  {
        return mapOf<String, Any?>("latitude" to latitude, "longitude" to longitude)
    }

    override fun toJsonString(): String {
        // encodeDefaults makes coordinates that are still null appear as explicit null fields
        // instead of being left out.
        val format = Json { encodeDefaults = true }
        return format.encodeToString(this)
    }

    companion object {

        fun transformToSelf(jsonString: String): LocationLatLonPoint? {
            var result: LocationLatLonPoint? = null
            val format = Json { encodeDefaults = true }
            // Any parse failure is swallowed, so malformed JSON yields null rather than an
            // exception.
            try {
                result = format.decodeFromString<LocationLatLonPoint?>(jsonString)
            } catch (e: Exception) {}
            return result
        }

        fun createFromMap(data: Map<String, Any?>): LocationLatLonPoint {
            val result = LocationLatLonPoint()
            // The helper is given null as its fallback value.
            result.latitude = TeclaUtils.getDoubleValueOrDefault(data, "latitude", null)
            result.longitude = TeclaUtils.getDoubleValueOrDefault(data, "longitude", null)
            return result
        }
    }

}
