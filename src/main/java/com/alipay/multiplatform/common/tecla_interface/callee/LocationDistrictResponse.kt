/*
 * Holds a district record (name, adCode, coordinates, ext) and converts it between JSON text, a
 * loosely typed map and the object. Decoding from JSON swallows any exception, so bad input gives
 * null instead of throwing. Building from a map reads each key through TeclaUtils with a null
 * default. toJsonString and toMapData both export the same five fields.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_teclability_interface",
    ExportJarName = "api",
    Product = "tecla",
    Level = "framework"
)
@Serializable
public class LocationDistrictResponse : TeclaAPIEntity() {
    companion object {

        fun transformToSelf(jsonString: String): LocationDistrictResponse? {
            // Uses the same Json settings as toJsonString, so text produced there decodes here.
            val json = Json { this.allowStructuredMapKeys = true }
            var result: LocationDistrictResponse? = null
            try {
                // The nullable serializer lets the JSON literal null decode to a null result
                // instead of failing.
                result = json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                //ignore
            }
            return result
        }

        /**
         * A new object is returned even when data is null, with each field left to whatever
         * TeclaUtils gives for its null default.
         */
        fun createFromMap(data: Map<String, Any>?): LocationDistrictResponse {
            val responseEntity = LocationDistrictResponse()
            responseEntity.name = TeclaUtils.getStringValueOrDefault(data, "name", null)
            responseEntity.adCode = TeclaUtils.getStringValueOrDefault(data, "adCode", null)
            responseEntity.latitude = TeclaUtils.getDoubleValueOrDefault(data, "latitude", null)
            responseEntity.longitude = TeclaUtils.getDoubleValueOrDefault(data, "longitude", null)
            responseEntity.ext = TeclaUtils.getStringValueOrDefault(data, "ext", null)
            return responseEntity
        }
    }

    public var name: String? = null
    public var adCode: String? = null
    public var latitude: Double? = null
    public var longitude: Double? = null
    public var ext: String? = null


    public override fun toJsonString(): String {
        val json = Json { this.allowStructuredMapKeys = true }
        return json.encodeToString(serializer(), this)
    }

    /**
     * Values may be null, so the map is typed Any? even though createFromMap takes Any values.
     */
    public override fun toMapData(): Map<String, Any?> {
        // Return a Map representation of this object's data
        return mapOf(
            "name" to this.name,
            "adCode" to this.adCode,
            "latitude" to this.latitude,
            "longitude" to this.longitude,
            "ext" to this.ext)
    }
}
