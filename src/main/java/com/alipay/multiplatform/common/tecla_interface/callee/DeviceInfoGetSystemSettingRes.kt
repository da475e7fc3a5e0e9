/*
 * Holds a device's system-setting answer (Wi-Fi, Bluetooth and location switches, media volume and
 * orientation) and converts it between objects, JSON text and maps. The three switch fields go
 * through TeclaBooleanIntAsBoolSerializer in JSON. toJsonString and transformToSelf both use a
 * lenient Json setup. createFromMap fills the fields from a loose map through TeclaUtils.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
class DeviceInfoGetSystemSettingRes : TeclaAPIEntity() {
    /*开关状态*/
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var wifiEnabled: Boolean? = null

    /*蓝牙开关状态*/
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var bluetoothEnabled: Boolean? = null

    /*定位开关状态*/
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var locationEnabled: Boolean? = null

    /*系统媒体音量*/
    var mediaVolume: String? = null

    var deviceOrientation: String? = null


    override fun toJsonString(): String {
        // A new Json instance is built on each call. isLenient only relaxes decoding, so the
        // encoded output is ordinary JSON.
        return Json{ isLenient = true }.encodeToString(serializer(), this)
    }

    /**
     * The keys repeat the property names, and the values keep their Kotlin types, so the switches
     * stay Boolean? rather than 0/1. All five keys are present even when their values are null.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
                "wifiEnabled" to this.wifiEnabled,
                "bluetoothEnabled" to this.bluetoothEnabled,
                "locationEnabled" to this.locationEnabled,
                "mediaVolume" to this.mediaVolume,
                "deviceOrientation" to this.deviceOrientation
        )

    }


    companion object {

        // Returns null when the string cannot be decoded
        fun transformToSelf(jsonString: String): DeviceInfoGetSystemSettingRes? {
            return try {
                // Decoding with the nullable serializer turns a JSON null literal into a null
                // result. Malformed text is caught below and also yields null.
                Json{ isLenient = true }.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * null is passed as every default, so fields not found stay null while the returned object
         * itself is never null.
         */
        fun createFromMap(paramMap: Map<String, Any?>?): DeviceInfoGetSystemSettingRes {
            val tmp = DeviceInfoGetSystemSettingRes()
            //开关状态0：关1：开
            tmp.wifiEnabled = TeclaUtils.getBooleanValueOrDefault(paramMap, "wifiEnabled", null)

            //蓝牙开关状态0：关1：开
            tmp.bluetoothEnabled = TeclaUtils.getBooleanValueOrDefault(paramMap, "bluetoothEnabled", null)

            //定位开关状态0：关1：开
            tmp.locationEnabled = TeclaUtils.getBooleanValueOrDefault(paramMap, "locationEnabled", null)

            //系统媒体音量
            tmp.mediaVolume = TeclaUtils.getStringValueOrDefault(paramMap, "mediaVolume", null)

            tmp.deviceOrientation = TeclaUtils.getStringValueOrDefault(paramMap, "deviceOrientation", null)

            return tmp

        }
    }
}
