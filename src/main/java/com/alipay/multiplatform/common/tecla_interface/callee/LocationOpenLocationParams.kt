/*
 * Holds the parameters of an open-location call: coordinates, an optional name and address, a zoom
 * scale and a hidden flag. Instances come from JSON through the base class's generic
 * transformToSelf, or from a loose map through createFromMap. They leave as JSON or as a map.
 * Longitude and latitude are required: checkParam and createFromMap both throw paramsInvalid when
 * either is null.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
class LocationOpenLocationParams : TeclaAPIEntity() {

    var longitude: Double? = null

    var latitude: Double? = null

    var name: String? = null
    var address: String? = null
    // 默认15
    var scale: Int? = 15

    /**
     * Encoded and decoded through TeclaBooleanIntAsBoolSerializer rather than the default Boolean
     * serializer.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var hidden: Boolean? = null

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // Longitude is checked before latitude, so when both are missing the error names
        // longitude.
        if (this.longitude == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("longitude 参数必传！")
        }
        if (this.latitude == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("latitude 参数必传！")
        }
    }

    override fun toJsonString(): String {
        // With kotlinx defaults, encodeDefaults is off, so properties still equal to their
        // initializers are left out of the JSON. For example, a scale of 15 or a null name is
        // omitted.
        val json = Json {
            ignoreUnknownKeys = true
        }

        // 将实例化对象编码成json字符串
        return json.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Unlike the JSON form, all six keys are always present here, with null values kept.
        return mapOf(
            "longitude" to this.longitude,
            "latitude" to this.latitude,
            "name" to this.name,
            "address" to this.address,
            "scale" to this.scale,
            "hidden" to this.hidden,
        );

    }

    companion object {

        fun transformToSelf(jsonString: String): LocationOpenLocationParams? {
            return TeclaAPIEntity.Companion.transformToSelf<LocationOpenLocationParams>(jsonString)
        }


        fun createFromMap(data: Map<String, Any?>?): LocationOpenLocationParams {
            return LocationOpenLocationParams().apply {
                this.longitude =
                    TeclaUtils.getDoubleValueOrDefault(data, "longitude", null)
                // Throwing here stops the build before latitude or any later key is read.
                if (this.longitude == null) {
                    throw TeclaErrorResult.StandardError.paramsInvalid("longitude 参数必传！")
                }
                this.latitude =
                    TeclaUtils.getDoubleValueOrDefault(data, "latitude", null)
                if (this.latitude == null) {
                    throw TeclaErrorResult.StandardError.paramsInvalid("latitude 参数必传！")
                }

                this.name = TeclaUtils.getStringValueOrDefault(data, "name", null)
                this.address = TeclaUtils.getStringValueOrDefault(data, "address", null)
                // A missing scale falls back to 15, matching the field initializer, while a
                // missing hidden stays null.
                this.scale = TeclaUtils.getIntValueOrDefault(data, "scale", 15)
                this.hidden = TeclaUtils.getBooleanValueOrDefault(data, "hidden", null)
            }
        }
    }
}
