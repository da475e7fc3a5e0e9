/*
 * Holds a decrypted WiFi password and converts it to and from JSON text and a plain map. The JSON
 * methods each build a Json instance that ignores unknown keys, while the map methods read and
 * write the same "password" key, so a map from toMapData feeds back into createFromMap.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.json.Json
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-open-device-mpaas_open_device_api", ExportJarName = "api", Level = "base-component", Product = "开放设备API服务")
public class WifiDecryptAlipayWifiPasswordResult : TeclaAPIEntity() {
    /**
     * 解密得到的WiFi密码。
     *
     * @return string
     */
    public var password: String?=null
    override  fun toJsonString():String{
        // A fresh Json configuration is built per call; ignoreUnknownKeys only affects decoding,
        // so encoding here is unaffected.
        val json = Json { ignoreUnknownKeys = true }
        return json.encodeToString(serializer(), this)
    }
    override  fun toMapData():Map<String,Any?>{
        return mapOf("password" to password)
    }
    public companion object {
        public fun createFromMap(data: Map<String, Any?>?): WifiDecryptAlipayWifiPasswordResult{
            val result=WifiDecryptAlipayWifiPasswordResult()
            // A missing key or null data leaves password null through the null default.
            result.password=TeclaUtils.getStringValueOrDefault(data,"password",null)
            return result
        }
        public fun transformToSelf(jsonString:String):WifiDecryptAlipayWifiPasswordResult?{
            val json = Json { ignoreUnknownKeys = true }
            // Unparsable input yields null instead of an exception
            return try {
                // The nullable serializer lets the JSON literal null decode to a null result
                // instead of failing.
                json.decodeFromString(WifiDecryptAlipayWifiPasswordResult.serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
