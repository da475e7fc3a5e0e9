/*
 * Holds an optional street and house-number pair as a serializable Tecla API entity. It can be
 * built from JSON text or from a loosely typed map, and turned back into JSON or a map.
 * transformToSelf decodes leniently and returns null on failure. createFromMap reads each key
 * through TeclaUtils with a null default. toJsonString and toMapData emit the same two fields.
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
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
class LocationGetCurrentLocationStreetNumber public constructor() : TeclaAPIEntity() {
    public companion object {
        public fun transformToSelf(jsonString: String): LocationGetCurrentLocationStreetNumber? {
            // Unknown keys are skipped, so extra fields in the input do not make decoding fail.
            val json = Json {
                ignoreUnknownKeys = true
            }
            var result =  null as LocationGetCurrentLocationStreetNumber?
            try {
                result = json.decodeFromString<LocationGetCurrentLocationStreetNumber?>(jsonString)
            } catch (e: Exception) {
                // Input that cannot be decoded yields null
            }
            return result
        }
        public fun createFromMap(data: Map<String, Any>?): LocationGetCurrentLocationStreetNumber {
            val self = LocationGetCurrentLocationStreetNumber()
            self.street = (TeclaUtils.getStringValueOrDefault(data, "street", null))
            self.number = (TeclaUtils.getStringValueOrDefault(data, "number", null))
            return self
        }
    }
    public var street: kotlin.String? = null
        public get() {
            return field
        }
        public set(value) {
            field = value
        }
    public var number: kotlin.String? = null
        public get() {
            return field
        }
        public set(value) {
            field = value
        }
    public override fun toJsonString(): String {
        // encodeDefaults is left false here, so a field that is still null is omitted; an entity
        // with neither field set encodes as {}.
        return Json {
            ignoreUnknownKeys = true
        }.encodeToString(this)
    }
    public override fun toMapData(): Map<String, Any?> {
        // Unlike the JSON form, both keys are always present here, with null values for fields
        // that are unset.
        return mapOf("street" to street, "number" to number)
    }
}
