/*
 * Holds the parameters of a Wi-Fi connect request: SSID, password, optional BSSID, flags, security
 * type, lifetime and timeout. An instance is built from JSON through transformToSelf or from a
 * loosely typed map through createFromMap. It is turned back into data with toJsonString or
 * toMapData. Both checkParam and createFromMap reject a null SSID or password with a paramsInvalid
 * error.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(ExportJarName = "api", Product = "开放设备API服务", Level = "base-component", BundleName = "multiplatform-open-device-mpaas_open_device_api")
class WifiConnectWifiParam : TeclaAPIEntity() {

    //  ===  系统wifi
    var SSID: String? = null
    var password: String? = null
    var BSSID: String? = null
    /**
     * maunal and isWEP go through TeclaBooleanIntAsBoolSerializer instead of the default Boolean
     * serializer.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var maunal: Boolean? = null
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var isWEP: Boolean? = null
    var securityType: WifiSecurityType? = null
    var lifeTimeInDays: Int? = null
    var timeout: Long? = null

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        //判断参数
        if(SSID == null)
            throw TeclaErrorResult.StandardError.paramsInvalid("SSID 参数必传！")

        // Only null is rejected, so an empty password string passes this check.
        if(password == null)
            throw TeclaErrorResult.StandardError.paramsInvalid("password 参数必传！")
    }

    override fun toJsonString(): String {
        // Under default Json settings, properties still at their null default are left out of the
        // output, because encodeDefaults is false.
        return Json { ignoreUnknownKeys = true }.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Every key is always present, even when its value is null, and securityType is stored as
        // the enum value rather than a string.
        return mapOf(
            "SSID" to SSID,
            "password" to password,
            "BSSID" to BSSID,
            "maunal" to maunal,
            "isWEP" to isWEP,
            "securityType" to securityType,
            "lifeTimeInDays" to lifeTimeInDays,
            "timeout" to timeout,
        )
    }

    companion object {
        fun transformToSelf(jsonString: String): WifiConnectWifiParam? {
            val json = Json { ignoreUnknownKeys = true }
            // Unparseable input yields null
            return try {
                // The nullable serializer turns a JSON literal null into null instead of throwing.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }

        fun createFromMap(param: Map<String, Any?>): WifiConnectWifiParam {

            val wifiParam = WifiConnectWifiParam()

            wifiParam.SSID = TeclaUtils.getStringValueOrDefault(param, "SSID", null)
            if(wifiParam.SSID == null)
                // Checks run while the map is read, so a map missing SSID throws before password
                // is looked up.
                throw TeclaErrorResult.StandardError.paramsInvalid("SSID 参数必传！")
            wifiParam.password = TeclaUtils.getStringValueOrDefault(param, "password", null)
            if(wifiParam.password == null)
                throw TeclaErrorResult.StandardError.paramsInvalid("password 参数必传！")
            wifiParam.BSSID = TeclaUtils.getStringValueOrDefault(param, "BSSID", null)
            wifiParam.timeout = TeclaUtils.getLongValueOrDefault(param, "timeout", null)
            wifiParam.maunal = TeclaUtils.getBooleanValueOrDefault(param, "maunal", null)
            // A missing isWEP becomes false here, while JSON decoding leaves it null.
            wifiParam.isWEP = TeclaUtils.getBooleanValueOrDefault(param, "isWEP", false)
            wifiParam.securityType = WifiSecurityType.cast2Enum(TeclaUtils.getStringValueOrDefault(param, "securityType", null))
            wifiParam.lifeTimeInDays = TeclaUtils.getIntValueOrDefault(param, "lifeTimeInDays", null)

            return wifiParam
        }
    }
}
