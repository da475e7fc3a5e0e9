/*
 * Converts an optional vibration time between map, JSON and object forms: createFromMap and
 * transformToSelf build an instance, and toMapData and toJsonString turn it back, with the time
 * field as the only state.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@kotlinx.serialization.Serializable
@MpaasClassInfo(ExportJarName = "api",BundleName = "multiplatform-common-mpaas_common_teclabilities_api", Level = "base-component", Product = "API服务")
class DeviceVibrateParams : TeclaAPIEntity() {
    /**
     * Stays null when neither the map nor the decoded JSON supplies a time.
     */
    var time: Long? = null
    override fun checkParam() {
    }

    companion object {
        fun createFromMap(map: Map<String, Any?>?): DeviceVibrateParams {
            val params = DeviceVibrateParams()
            // If the map has no "time" entry, the value is the null default passed here.
            params.time= TeclaUtils.getLongValueOrDefault(map,"time",null)
            return params

        }

        /**
         * 反解到自身
         */
        fun transformToSelf(s: String): DeviceVibrateParams? {
            val json = Json { encodeDefaults = true }
            // Malformed input yields null instead of an exception
            return try {
                json.decodeFromString<DeviceVibrateParams?>(s)
            } catch (e: Exception) {
                null
            }
        }
    }


    override fun toJsonString(): String {
        // With encodeDefaults on, a null time is still written out, for example as {"time":null}.
        return Json { encodeDefaults = true }.encodeToString(this)
    }
    override fun toMapData(): Map<String, Any?> {
        // The "time" key is always present, even when its value is null.
        return  mapOf(
            "time" to this.time
        )
    }
}
