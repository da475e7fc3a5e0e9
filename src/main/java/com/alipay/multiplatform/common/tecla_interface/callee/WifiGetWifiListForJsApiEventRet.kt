/*
 * Holds a Wi-Fi list result that can be built from an untyped map, read from or written as pretty
 * JSON, and turned back into a map. The map path builds each entry with WifiObject.createFromMap,
 * while the JSON path uses the class's kotlinx serializer.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-open-device-mpaas_open_device_api", ExportJarName = "api", Level = "base-component",Product = "开放设备API服务")
class WifiGetWifiListForJsApiEventRet: TeclaAPIEntity()
{
    /**
     * wifi 列表
     */
    var wifiList: List<WifiObject>? = null

    companion object {


        fun createFromMap(map: Map<String, Any?>): WifiGetWifiListForJsApiEventRet {
            val ret = WifiGetWifiListForJsApiEventRet()
            try {
                // A missing wifiList key gives null; the lambda keeps null elements and casts any
                // other element to a map.
                ret.wifiList = TeclaUtils.convertInnerType(TeclaUtils.getListValueOrDefault(map, "wifiList", null), 1) {
                    if (it == null) null else WifiObject.createFromMap(it as Map<String, Any?>)
                } as List<WifiObject>?
            } catch (e: Exception) {
                // A TeclaErrorResult, such as one raised while parsing a nested WifiObject, is
                // rethrown unchanged; any other exception, such as a failed cast, becomes a
                // paramsInvalid error.
                throw if (e !is TeclaErrorResult) {
                    TeclaErrorResult.StandardError.paramsInvalid("wifiList 参数类型错误， 必须是 List<WifiObject>? 类型！")
                } else {
                    e
                }
            }
            return ret
        }


        /***
         * 将 jsonString 转化成 WifiGetWifiListForJsApiEventRet
         */
        fun transformToSelf(jsonString: String): WifiGetWifiListForJsApiEventRet? {
            return try {
                // The nullable serializer turns a JSON null into null, and the catch turns
                // malformed input into null instead of an exception.
                Json { prettyPrint = true }.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun toJsonString(): String {
        return Json { prettyPrint = true }.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        // The list goes into the map as WifiObject instances, not as nested maps.
        return mapOf(
            "wifiList" to wifiList
        )
    }

}
