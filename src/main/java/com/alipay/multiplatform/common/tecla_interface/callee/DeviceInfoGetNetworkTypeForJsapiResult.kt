/*
 * Holds the result of a network-type query (success flag, network availability, info text, network
 * type, proxy flag, error message and signal strength) and converts it between JSON text, loosely
 * typed maps and this object. Every method first reads the companion's changeQuickRedirect, and if
 * it is set and PatchProxy reports the call as supported, the proxy's result is returned and the
 * method body is skipped. The three Boolean fields are encoded and decoded through
 * TeclaBooleanIntAsBoolSerializer.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * Every property is nullable and starts as null, so an absent key in JSON or in a map leaves that
 * property null instead of failing.
 */
@Serializable
@MpaasClassInfo(ExportJarName = "api", Level = "base-component", Product = "API服务", BundleName = "multiplatform-common-mpaas_common_teclabilities_api")
public class DeviceInfoGetNetworkTypeForJsapiResult : TeclaAPIEntity()
{

    // 是否成功
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    public var success: Boolean? = null

    // 设备是否支持网络
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    public var networkAvailable: Boolean? = null

    // 网络信息
    public var networkInfo: String? = null

    // 设备网络类型
    public var networkType: String? = null

    // 当前环境是否设置了代理
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    public var hasSystemProxy: Boolean? = null

    // 调用接口的状态信息
    public var err_msg: String? = null

    // 信号强度
    public var signalStrength: Int? = null

    public companion object {

        /**
         * Gives null both for the JSON literal null, because the serializer is made nullable, and
         * for any input that throws during decoding.
         */
        fun transformToSelf(jsonString: String): DeviceInfoGetNetworkTypeForJsapiResult? {
            val redirectTarget: com.alipay.instantrun.ChangeQuickRedirect? = changeQuickRedirect
            if (redirectTarget != null) {
                val proxy = PatchProxy.proxy(jsonString, this, redirectTarget, "4", String::class.java, DeviceInfoGetNetworkTypeForJsapiResult::class.java)
                if (proxy.isSupported) {
                    return proxy.result as DeviceInfoGetNetworkTypeForJsapiResult?
                }

            }
            // With unknown keys ignored, input such as {"networkType":"wifi","foo":3} still
            // decodes; foo is dropped and networkType is set.
            val json = Json { ignoreUnknownKeys = true }
            // Malformed input yields null instead of an exception
            return try {
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Reads each of the seven keys with a null default, so an empty map gives an object with
         * every property null; this method itself never returns null.
         */
        fun createFromMap(map: Map<String, Any?>): DeviceInfoGetNetworkTypeForJsapiResult {
            val redirectTarget: com.alipay.instantrun.ChangeQuickRedirect? = changeQuickRedirect
            if (redirectTarget != null) {
                val proxy = PatchProxy.proxy(map, this, redirectTarget, "2", Map::class.java, DeviceInfoGetNetworkTypeForJsapiResult::class.java)
                if (proxy.isSupported) {
                    return proxy.result as DeviceInfoGetNetworkTypeForJsapiResult
                }

            }
            val result = DeviceInfoGetNetworkTypeForJsapiResult()
            result.success = TeclaUtils.getBooleanValueOrDefault(map, "success", null)
            result.networkAvailable = TeclaUtils.getBooleanValueOrDefault(map, "networkAvailable", null)
            result.networkInfo = TeclaUtils.getStringValueOrDefault(map, "networkInfo", null)
            result.networkType = TeclaUtils.getStringValueOrDefault(map, "networkType", null)
            result.hasSystemProxy = TeclaUtils.getBooleanValueOrDefault(map, "hasSystemProxy", null)
            result.err_msg = TeclaUtils.getStringValueOrDefault(map, "err_msg", null)
            // Reads through the Int helper, so how a stored value such as a Long is handled is
            // decided by TeclaUtils.
            result.signalStrength = TeclaUtils.getIntValueOrDefault(map, "signalStrength", null)
            return result
        }
        /**
         * Exposed as a plain static field, and also read by the instance methods below, so setting
         * it redirects all four methods.
         */
        @JvmField
        var changeQuickRedirect: com.alipay.instantrun.ChangeQuickRedirect? = null
    }

    override fun toJsonString(): String {
        val redirectTarget: com.alipay.instantrun.ChangeQuickRedirect? = changeQuickRedirect
        if (redirectTarget != null) {
            val proxy = PatchProxy.proxy(this, redirectTarget, "21", String::class.java)
            if (proxy.isSupported) {
                return proxy.result as String
            }
        }
        // kotlinx leaves encodeDefaults off by default, so properties still at their null default
        // are left out of the output.
        val json = Json { ignoreUnknownKeys = true }
        return json.encodeToString(DeviceInfoGetNetworkTypeForJsapiResult.serializer(), this)
    }

    /**
     * Unlike toJsonString, always puts in all seven keys, with null values kept, so callers can
     * rely on every key being present.
     */
    override fun toMapData(): Map<String, Any?> {
        val redirectTarget: com.alipay.instantrun.ChangeQuickRedirect? = changeQuickRedirect
        if (redirectTarget != null) {
            val proxy = PatchProxy.proxy(this, redirectTarget, "23", Map::class.java)
            if (proxy.isSupported) {
                return proxy.result as Map<kotlin.String, Any?>
            }
        }
        return this
            .run { mapOf(
                        "success" to this.success,
                "networkAvailable" to this.networkAvailable,
                "networkInfo" to this.networkInfo,
                "networkType" to this.networkType,
                "hasSystemProxy" to this.hasSystemProxy,
                "err_msg" to this.err_msg,
                "signalStrength" to this.signalStrength,
                )}
    }
}
