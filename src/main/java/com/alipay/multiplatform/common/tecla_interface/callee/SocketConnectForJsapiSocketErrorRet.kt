/*
 * Carries an error result made of an optional integer code and a message, and converts it to and
 * from JSON strings and string-keyed maps. Each factory, accessor and converter first reads the
 * shared companion redirect. If the redirect is set and the proxy reports the call as supported,
 * the proxy's result is returned and the local body is skipped. Otherwise transformToSelf and
 * toJsonString go through the generated kotlinx serializer, while createFromMap and toMapData read
 * and write the two keys by hand.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.builtins.serializer

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.json.Json
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
@Serializable
class SocketConnectForJsapiSocketErrorRet : TeclaAPIEntity() {
    @MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
    companion object {
        // Hot-patch hook; when set, calls may be redirected to a patched implementation
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Parses JSON into an instance and returns null on malformed input. Unknown keys are
         * ignored, so {"error":3,"extra":1} gives error 3 and a null errorMessage instead of
         * failing. A new Json configuration is built on every call.
         */
        fun transformToSelf(jsonString: String): SocketConnectForJsapiSocketErrorRet? {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val proxy: PatchProxyResult = PatchProxy.proxy(
                    jsonString,
                    this,
                    redirect,
                    "4",
                    String::class.java,
                    SocketConnectForJsapiSocketErrorRet::class.java
                )
                if (proxy.isSupported) {
                    return proxy.result as SocketConnectForJsapiSocketErrorRet?
                }
            }
            var parsed: Any? = null
            val json = Json {
                ignoreUnknownKeys = true
            }
            try {
                // The nullable serializer lets a bare JSON null decode to null instead of
                // throwing. Any exception from decoding leaves parsed as null.
                parsed = json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                // Malformed input yields null
            }
            return parsed as SocketConnectForJsapiSocketErrorRet?
        }

        /**
         * Builds an instance from a map by reading only the "error" and "errorMessage" keys
         * through TeclaUtils, with null passed as the fallback. Other keys are ignored. Unless the
         * redirect answers, each call returns a new object.
         */
        fun createFromMap(dictionary: Map<String, Any?>?): SocketConnectForJsapiSocketErrorRet? {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val proxy: PatchProxyResult = PatchProxy.proxy(
                    dictionary,
                    this,
                    redirect,
                    "2",
                    MutableMap::class.java,
                    SocketConnectForJsapiSocketErrorRet::class.java
                )
                if (proxy.isSupported) {
                    return proxy.result as SocketConnectForJsapiSocketErrorRet?
                }
            }
            return SocketConnectForJsapiSocketErrorRet().also {
                it.error =
                    TeclaUtils.getIntValueOrDefault(dictionary, "error", null)
                it.errorMessage =
                    TeclaUtils.getStringValueOrDefault(dictionary, "errorMessage", null)
            }
        }
    }

    /**
     * When the redirect answers, the getter returns the proxy's value and the setter discards the
     * assignment, so the stored field keeps its old value.
     */
    var error: Int? = null
        get() {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val proxy: PatchProxyResult = PatchProxy.proxy(
                    this,
                    redirect,
                    "4",
                    Int::class.javaObjectType
                )
                if (proxy.isSupported) {
                    return proxy.result as Int?
                }
            }
            return field
        }
        set(value) {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val proxy: PatchProxyResult = PatchProxy.proxy(
                    value,
                    this,
                    redirect,
                    "6",
                    Int::class.javaObjectType,
                    Void.TYPE
                )
                if (proxy.isSupported) {
                    return
                }
            }
            field = value
        }
    /**
     * Follows the same redirect rules as error: a supported proxy replaces the value that is read,
     * or swallows the write.
     */
    var errorMessage: String? = null
        get() {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val proxy: PatchProxyResult = PatchProxy.proxy(
                    this,
                    redirect,
                    "5",
                    String::class.java
                )
                if (proxy.isSupported) {
                    return proxy.result as String?
                }
            }
            return field
        }
        set(value) {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val proxy: PatchProxyResult = PatchProxy.proxy(
                    value,
                    this,
                    redirect,
                    "7",
                    String::class.java,
                    Void.TYPE
                )
                if (proxy.isSupported) {
                    return
                }
            }
            field = value
        }

    /**
     * Encodes with the companion's generated serializer. ignoreUnknownKeys only matters when
     * decoding, so encoding keeps the library's default of not writing properties that equal their
     * defaults, and a field that is still null is left out of the JSON.
     */
    override fun toJsonString(): String {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val proxy: PatchProxyResult = PatchProxy.proxy(
                this,
                redirect,
                "8",
                String::class.java
            )
            if (proxy.isSupported) {
                return proxy.result as String
            }
        }
        return Json {
            ignoreUnknownKeys = true
        }.encodeToString(Companion.serializer(), this)
    }

    /**
     * Always produces both keys, even when a value is null, unlike toJsonString. Each conditional
     * just yields the value itself, so error 5 with no message gives {error=5, errorMessage=null}.
     * The map returned by mapOf is read-only.
     */
    override fun toMapData(): Map<String, Any?> {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val proxy: PatchProxyResult = PatchProxy.proxy(
                this,
                redirect,
                "10",
                MutableMap::class.java
            )
            if (proxy.isSupported) {
                return proxy.result as MutableMap<String, Any?>
            }
        }
        return mapOf<kotlin.String, kotlin.Any?>(
            ("error" to (if (error != null) (error) else null)),
            ("errorMessage" to if (errorMessage != null) errorMessage else null)
        )
    }
}
