/*
 * Carries an optional appId as a serializable API parameter object that can be turned into JSON or
 * a one-entry map, and rebuilt from a map or a JSON string. Building from a map reads appId
 * through TeclaUtils with a null default. JSON parsing ignores unknown keys and returns null on
 * any exception.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
@Serializable
class DeviceInfoApplyUpdateParams : TeclaAPIEntity() {

     var appId: String? = null
 
    /**
     * No validation is done, so a null appId is accepted.
     */
    override fun checkParam() {
    }

    override fun toJsonString(): String {
        // A fresh Json configuration is built on each call; ignoreUnknownKeys changes only
        // decoding, not this encode.
        return Json{ignoreUnknownKeys = true}.encodeToString<DeviceInfoApplyUpdateParams>(this)
    }

    override fun toMapData(): Map<String, Any?> {
        return  mapOf(
            "appId" to appId,
        )
    }

    companion object {
        fun createFromMap(
            map: Map<String, Any>?
        ): DeviceInfoApplyUpdateParams {
            val self = DeviceInfoApplyUpdateParams()
                // Null is passed as the default used when no value is found.
                self.appId = TeclaUtils.getStringValueOrDefault(map, "appId", null)
            return self
        }

        fun transformToSelf(jsonString: String): DeviceInfoApplyUpdateParams? {
            // Malformed input yields null instead of an exception
            return try {
                Json{ignoreUnknownKeys = true}.decodeFromString<DeviceInfoApplyUpdateParams?>(jsonString)
            } catch (exception: Exception) {
                null
            }
        }
    }
}
