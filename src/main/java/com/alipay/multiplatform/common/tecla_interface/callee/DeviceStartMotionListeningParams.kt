/*
 * Holds the single interval setting for starting motion listening and converts it between a loose
 * map, a JSON string and a plain map. Building from a map passes "normal" as the fallback, the
 * same as the field's starting value. JSON decoding skips unknown keys and returns null instead of
 * throwing on bad input.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * @Description 传入参数
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api",
    ExportJarName = "api",
    Level = "base-component",
    Product = "API服务")
@Serializable
class DeviceStartMotionListeningParams: TeclaAPIEntity() {
    companion object {

        fun createFromMap(mp: Map<String, Any?>?): DeviceStartMotionListeningParams {
            val params = DeviceStartMotionListeningParams()
            params.interval = TeclaUtils.getStringValueOrDefault(mp, "interval", "normal")
            return params
        }

        fun transformToSelf(jsonString: String): DeviceStartMotionListeningParams? {
            val json = Json {
                ignoreUnknownKeys = true
            }
            // Malformed input yields null instead of an exception
            return try {
                json.decodeFromString<DeviceStartMotionListeningParams?>(jsonString)
            } catch (exception: Exception) {
                null
            }
        }
    }

    /**
     * 监听间隔
     */
    var interval: String? = "normal"

    /**
     * No validation is done, so any interval string, including null, is accepted.
     */
    override fun checkParam() {
    }

    override fun toJsonString(): String {
        val json = Json {
            ignoreUnknownKeys = true
        }
        // The Json default leaves encodeDefaults off, so an interval still equal to "normal" is
        // left out of the output.
        return json.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Only interval is exported, and a null interval stays in the map as a null value.
        return mapOf("interval" to interval)
    }
}
