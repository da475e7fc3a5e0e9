/*
 * Carries a point of interest's name and address and converts it to and from JSON text and a
 * loosely typed map. The companion builds instances from either source, and the overrides write
 * out the same two fields.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "tecla", BundleName = "multiplatform-common-mpaas_teclability_interface")
@Serializable
class LocationGetCurrentLocationPoi : TeclaAPIEntity() {

    companion object {

        /**
         * The nullable serializer lets a literal JSON null decode to null too, and keys other than
         * name and address are skipped.
         */
        fun transformToSelf(jsonString: String): LocationGetCurrentLocationPoi? {
            val json = Json { ignoreUnknownKeys = true }
            // Input that cannot be decoded yields null instead of an exception
            return try {
                json.decodeFromString(LocationGetCurrentLocationPoi.serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Always returns a new instance, with each field looked up by its key and null as the
         * default.
         */
        fun createFromMap(data: Map<String, Any>?): LocationGetCurrentLocationPoi? {
            val ret = LocationGetCurrentLocationPoi()
            ret.name = TeclaUtils.getStringValueOrDefault(data, "name", null)
            ret.address = TeclaUtils.getStringValueOrDefault(data, "address", null)
            return ret
        }
    }

    /**
     * poi名称
     */
    var name: String? = null


    /**
     * 详细地址
     */
    var address: String? = null


    /**
     * Since encodeDefaults is off, a field still null is left out, so an empty instance encodes as
     * {}.
     */
    override fun toJsonString(): String {
        return Json { ignoreUnknownKeys = true }.encodeToString(LocationGetCurrentLocationPoi.serializer(), this)
    }

    /**
     * Unlike the JSON form, both keys are always present, with null values kept.
     */
    override fun toMapData(): Map<String, Any?>? {
        return mapOf(
            "name" to name,
            "address" to address
        )
    }

}
