/*
 * Carries the SSID argument for a Wi-Fi register call, requiring it to be non-null. An instance
 * comes from a map through createFromMap, which rejects a missing SSID at once, or from JSON
 * through transformToSelf, which does not check it. Either way, checkParam applies the same rule,
 * and the instance can be written back out as JSON or as a one-key map.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(ExportJarName = "api", Level = "base-component", Product = "开放设备API服务", BundleName = "multiplatform-open-device-mpaas_open_device_api")
class WifiRegisterSSIDForJsApiParam : TeclaAPIEntity() {
    var SSID: String? = null

    companion object {
        @Throws(TeclaErrorResult::class)
        fun createFromMap(map: Map<String, Any?>): WifiRegisterSSIDForJsApiParam {
            val param = WifiRegisterSSIDForJsApiParam()
            // A missing SSID key falls back to null, which the next check turns into a
            // paramsInvalid error.
            param.SSID = TeclaUtils.getStringValueOrDefault(map, "SSID", null)
            if (param.SSID == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("SSID 参数必传！")
            }
            return param
        }

        fun transformToSelf(jsonString: String): WifiRegisterSSIDForJsApiParam? {
            // ignoreUnknownKeys lets extra fields pass; JSON without SSID still decodes, leaving
            // SSID null until checkParam runs.
            val json = Json { ignoreUnknownKeys = true }
            // Malformed input yields null instead of an exception
            return try {
                json.decodeFromString<WifiRegisterSSIDForJsApiParam?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // Needed for instances built by transformToSelf or the constructor, which skip
        // createFromMap's check.
        if (SSID == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("SSID 参数必传！")
        }
    }

    override fun toJsonString(): String {
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Uses the same key createFromMap reads, so the map feeds back into it unchanged.
        return mapOf("SSID" to SSID)
    }
}
