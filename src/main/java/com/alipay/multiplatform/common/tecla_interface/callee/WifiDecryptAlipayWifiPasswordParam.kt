/*
 * Holds one encrypted password string as an API parameter and converts it between JSON text, a map
 * and this object. Each method first reads the shared companion quickRedirect. When it is set and
 * the proxy reports the call as supported, the proxy's result is used in place of the method's own
 * body. Only createFromMap and checkParam reject a missing password; transformToSelf does not.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-open-device-mpaas_open_device_api", ExportJarName = "api", Level = "base-component", Product = "开放设备API服务")
@Serializable
class WifiDecryptAlipayWifiPasswordParam : TeclaAPIEntity() {
    /**
     * The only property this class declares. It stays null until set, and both createFromMap and
     * checkParam reject null.
     */
    private var encryptedPassword: String? = null



    companion object {
        // Hot-patch hook; when set, calls may be redirected to a patch
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        /**
         * Parses JSON without validating it. For example, {"encryptedPassword":"x","extra":1}
         * decodes with extra skipped, while {} gives an instance whose password is null, so
         * callers still need checkParam.
         */
        fun transformToSelf(jsonString: String): WifiDecryptAlipayWifiPasswordParam? {
            val redirectTarget: ChangeQuickRedirect? = quickRedirect
            if (redirectTarget != null) {
                val patchProxyResult: PatchProxyResult = PatchProxy.proxy(jsonString, this, redirectTarget, "4", String::class.java, WifiDecryptAlipayWifiPasswordParam::class.java)
                if (patchProxyResult.isSupported) {
                    return patchProxyResult.result as WifiDecryptAlipayWifiPasswordParam?
                }
            }
            // Unknown keys are skipped rather than failing the decode.
            val json = Json { ignoreUnknownKeys = true }
            // Unparsable input yields null instead of an exception
            return try {
                // The nullable serializer lets the JSON literal null decode to a null result
                // instead of an instance.
                json.decodeFromString(WifiDecryptAlipayWifiPasswordParam.serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Builds an instance from a map and, unlike transformToSelf, throws paramsInvalid rather
         * than returning null when the password is absent.
         */
        fun createFromMap(map: Map<String?, *>?): WifiDecryptAlipayWifiPasswordParam? {
            val redirectTarget: ChangeQuickRedirect? = quickRedirect
            if (redirectTarget != null) {
                val patchProxyResult: PatchProxyResult = PatchProxy.proxy(map, this, redirectTarget, "2", Map::class.java, WifiDecryptAlipayWifiPasswordParam::class.java)
                if (patchProxyResult.isSupported) {
                    return patchProxyResult.result as WifiDecryptAlipayWifiPasswordParam?
                }
            }
            val `object`: WifiDecryptAlipayWifiPasswordParam = WifiDecryptAlipayWifiPasswordParam()
            // The value is read with null as the default and stored through the setter, so a
            // redirected setter or getter also changes what this check sees.
            `object`.setEncryptedPassword(TeclaUtils.getStringValueOrDefault(map, "encryptedPassword", null))
            if (`object`.getEncryptedPassword() == null) {
                throw TeclaErrorResult.StandardError.Companion.paramsInvalid("encryptedPassword 参数必传！")
            } else {
                return `object`
            }
        }
    }

    /**
     * Applies the same required-password rule as createFromMap to an instance obtained some other
     * way, such as from transformToSelf.
     */
    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        val redirectTarget: ChangeQuickRedirect? = quickRedirect
        if (redirectTarget != null) {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(this, redirectTarget, "4", Void.TYPE)
            if (patchProxyResult.isSupported) {
                return
            }
        }
        if (encryptedPassword == null) {
            throw TeclaErrorResult.StandardError.Companion.paramsInvalid("encryptedPassword 参数必传！")
        }
    }


    override fun toJsonString(): String {
        val redirectTarget: ChangeQuickRedirect? = quickRedirect
        if (redirectTarget != null) {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(this, redirectTarget, "7", String::class.java)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as String
            }
        }
        // Under the standard default of not encoding defaults, the encryptedPassword key is left
        // out when its value equals its null initializer.
        return Json { ignoreUnknownKeys = true }.encodeToString(WifiDecryptAlipayWifiPasswordParam.serializer(), this)
    }

    override fun toMapData(): Map<String, Any?>? {
        val redirectTarget: ChangeQuickRedirect? = quickRedirect
        if (redirectTarget != null) {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(this, redirectTarget, "9", Map::class.java)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Map<String, Any?>?
            }
        }
        // Unlike the JSON form, this map always holds the key, even when its value is null.
        return mapOf("encryptedPassword" to encryptedPassword)
    }


    fun getEncryptedPassword(): String? {
        val redirectTarget: ChangeQuickRedirect? = quickRedirect
        if (redirectTarget != null) {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(this, redirectTarget, "5", String::class.java)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as String?
            }
        }
        return encryptedPassword
    }

    /**
     * When a redirect handles the call, the field is left unchanged.
     */
    fun setEncryptedPassword(value: String?) {
        val redirectTarget: ChangeQuickRedirect? = quickRedirect
        if (redirectTarget != null) {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(value, this, redirectTarget, "6", String::class.java, Void.TYPE)
            if (patchProxyResult.isSupported) {
                return
            }
        }
        encryptedPassword = value
    }
}
