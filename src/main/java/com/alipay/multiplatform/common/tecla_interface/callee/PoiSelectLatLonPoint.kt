/*
 * Holds an optional latitude/longitude pair and converts it to and from JSON text and a
 * string-keyed map. Both conversions use the keys "latitude" and "longitude", so the map pair and
 * the JSON pair can each rebuild an object the other side wrote.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-open-device-mpaas_open_device_api", ExportJarName = "api", Level = "base-component", Product = "开放设备API服务")
@kotlinx.serialization.Serializable
class PoiSelectLatLonPoint : TeclaAPIEntity() {

    var latitude: Double? = null

    var longitude: Double? = null

    /**
     * kotlinx does not encode default values unless configured to, so a null coordinate is left
     * out of the JSON entirely. ignoreUnknownKeys only matters when decoding.
     */
    override fun toJsonString(): String? {
        val json = Json {
            ignoreUnknownKeys = true
        }
        val jData = json.encodeToString(this)
        return jData
    }

    /**
     * Both keys are always present, even when their values are null.
     */
    override fun toMapData(): Map<String, Any?>? {
        return mapOf(
            "latitude" to latitude,
            "longitude" to longitude
        )
    }

    companion object {

        /**
         * Always returns a new object; each coordinate is looked up with null as its fallback.
         */
        fun createFromMap(m: Map<String, Any?>?): PoiSelectLatLonPoint? {
            return PoiSelectLatLonPoint().apply {
                latitude = TeclaUtils.getDoubleValueOrDefault(
                    m,
                    "latitude",
                    null
                )
                longitude = TeclaUtils.getDoubleValueOrDefault(
                    m,
                    "longitude",
                    null
                )
            }
        }

        /**
         * With ignoreUnknownKeys, {"latitude":1.5,"name":"x"} decodes to latitude 1.5, and
         * longitude keeps its default of null.
         */
        fun transformToSelf(jsonString: String): PoiSelectLatLonPoint? {
            val json = Json {
                ignoreUnknownKeys = true
            }
            var result: PoiSelectLatLonPoint? = null
            // Input that cannot be decoded yields null
            try {
                result = json.decodeFromString<PoiSelectLatLonPoint?>(jsonString)
            } catch (e: Exception) {
            }
            return result
        }
    }
}
