/*
 * Holds the result of a Wi-Fi connection call for a JS API as one nullable success flag, and
 * converts it to and from maps and JSON. createFromMap and transformToSelf build instances, while
 * the TeclaAPIEntity overrides export them.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 *      描述:  Wi-Fi连接功能 出参格式
 */
@Serializable
@MpaasClassInfo(BundleName = "multiplatform-open-device-mpaas_open_device_api", ExportJarName = "api", Level = "base-component", Product = "开放设备API服务")
class WifiConnectWifiForJsApiRet() : TeclaAPIEntity() {

    /** WIFI连接结果 */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var success: Boolean? = null

    companion object {
        /**
         * @param mapData map数据
         * @return WifiConnectWifiForJsApiRet 对象
         */
        fun createFromMap(mapData: Map<String, Any>?): WifiConnectWifiForJsApiRet {
            return WifiConnectWifiForJsApiRet().also {
                // The default passed is null rather than false, so a result with no value stays
                // distinguishable from a failed connection.
                it.success = TeclaUtils.getBooleanValueOrDefault(mapData, "success", null)
            }
        }

        fun transformToSelf(jsonData: String): WifiConnectWifiForJsApiRet? {
            var self: WifiConnectWifiForJsApiRet? = null
            try {
                // The nullable serializer lets a JSON literal null decode to null, and extra
                // fields are ignored; any parse exception is swallowed, so malformed input also
                // yields null.
                self = Json { ignoreUnknownKeys = true }.decodeFromString(this.serializer().nullable, jsonData)
            } catch (e: Exception) {
                // 解析失败时返回 null
            }
            return self
        }
    }

    override fun toJsonString(): String {
        return Json { ignoreUnknownKeys = true }.encodeToString(WifiConnectWifiForJsApiRet.serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        // The key is always present, even when success is null.
        return mapOf("success" to success)
    }
}
