/*
 * Holds the one SSID argument for unregistering a wireless network, and converts it between a
 * string map, JSON text and an object. createFromMap rejects a missing SSID at once. Objects
 * decoded by transformToSelf are not checked, so checkParam must be called on them before use.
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

/**
 * WIFI unregisterSSID 接口入参
 * @Description 无线反注册SSID
 */
@MpaasClassInfo(BundleName="multiplatform-open-device-mpaas_open_device_api",ExportJarName="api",Level="base-component", Product = "开放设备API服务")
@Serializable
class WifiUnregisterSSIDForJsApiParam : TeclaAPIEntity() {
    // SSID
    var SSID: String? = null


    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        if (SSID == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("SSID 参数必传！")
        }
    }

    override fun toJsonString(): String {
        // With the library's default of not encoding default values, a null SSID is left out, so
        // the output is "{}".
        val json = Json { ignoreUnknownKeys = true }
        return json.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "SSID" to this.SSID
        )
    }

    companion object {
        @Throws(TeclaErrorResult::class)
        fun createFromMap(map: Map<String, Any>): WifiUnregisterSSIDForJsApiParam {
            val entity = WifiUnregisterSSIDForJsApiParam()
            // The null default sends an absent key to the check below, which throws instead of
            // returning an object without an SSID.
            entity.SSID = TeclaUtils.getStringValueOrDefault(map, "SSID", null)
            if (entity.SSID == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("SSID 参数必传！")
            }
            return entity
        }

        fun transformToSelf(jsonString: String): WifiUnregisterSSIDForJsApiParam? {
            return try {
                val json = Json { ignoreUnknownKeys = true }
                // Decoding as a nullable type also turns the JSON literal null into null, the same
                // result as the caught parse failure.
                json.decodeFromString<WifiUnregisterSSIDForJsApiParam?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

}
