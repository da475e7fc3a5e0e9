/*
 * Carries a single nullable success flag and converts it to JSON or a map, or builds it back from
 * a map or a JSON string. toJsonString and toMapData read the current instance, while the
 * companion's factories each return a new one.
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
 * Wi-Fi连接停止
 */
@MpaasClassInfo(
    BundleName = "multiplatform-open-device-mpaas_open_device_api",
    ExportJarName = "api",
    Product = "开放设备API服务",
    Level = "base-component",
)
@Serializable
public class WifiStopWifiForJsApiRet : TeclaAPIEntity() {
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    public var success: Boolean? = null

    override fun toJsonString(): String {
        val json = Json {
            // Encoding defaults makes the output keep the success key even while it is still null,
            // so it is written as a JSON null instead of being dropped.
            encodeDefaults = true
        }
        return json.encodeToString(WifiStopWifiForJsApiRet.serializer(), this)
    }

    /**
     * 转化成`Map`格式数据
     */
    public override fun toMapData(): Map<String, Any?> {
        // The map always has exactly the one key, and its value may be null.
        return mapOf(
            "success" to success,
        )
    }
    
    public companion object {
    /**
     * 从`Map`格式数据创建WifiStopWifiForJsApiRet对象
     *
     * @param map 传入的Map数据
     */
    public fun createFromMap(map: Map<String, Any?>): WifiStopWifiForJsApiRet {
        val entity = WifiStopWifiForJsApiRet()
        // Null is passed as the fallback, so success is never forced to false by this call.
        entity.success = TeclaUtils.getBooleanValueOrDefault(map, "success", null)
        return entity
    }


    /**
     * 传入json字符串，转化成WifiStopWifiForJsApiRet负责项
     *
     * @param jsonString 传入json字符串
     */
    public fun transformToSelf(jsonString: String): WifiStopWifiForJsApiRet? {
        val json = Json {
            encodeDefaults = true
            ignoreUnknownKeys = true
        }
        val result: WifiStopWifiForJsApiRet? = try {
            // The nullable serializer makes a literal "null" input decode to null. Malformed JSON
            // throws, and the catch also turns that into null; unknown keys are ignored.
            json.decodeFromString(serializer().nullable, jsonString)
        } catch (e: Exception) {
            // Callers must handle null here as a failed parse.
            null
        }
        return result
    }
    }
}
