/*
 * Holds three optional strings (resourceId, threadName, bizId) as a serializable parameter object
 * that can be built from a map, decoded from JSON, or turned back into JSON or a map. Every
 * accessor and method first reads the shared companion field changeQuickRedirect. When it is set
 * and PatchProxy reports the call as supported, the patched result is returned (or, for setters,
 * the write is skipped) in place of the body below. Otherwise the body runs against the property's
 * backing field.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlin.jvm.JvmField
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
class DowngradeWriteResourceIdBeginParams : TeclaAPIEntity() {
    var resourceId : String? = null
        get() {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "6", String::class.java)
                if (result.isSupported) {
                    return result.result as String?
                }
            }
            return field
        }
        set(value) {
            val redirect = changeQuickRedirect
            if (redirect == null || !PatchProxy.proxy(
                    value,
                    this,
                    redirect,
                    "9",
                    String::class.java,
                    Void.TYPE
                ).isSupported
            ) {
                field = value
            }
        }

    var threadName : String? = null
        get() {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "7", String::class.java)
                if (result.isSupported) {
                    return result.result as String?
                }
            }
            return field
        }
        set(value) {
            val redirect = changeQuickRedirect
            if (redirect == null || !PatchProxy.proxy(value, this, redirect, "10", String::class.java, Void.TYPE).isSupported) {
                field = value
            }
        }

    var bizId : String? = null
        get() {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "5", String::class.java)
                if (result.isSupported) {
                    return result.result as String?
                }
            }
            return field
        }
        set(value) {
            val redirect = changeQuickRedirect
            if (redirect == null || !PatchProxy.proxy(
                    value,
                    this,
                    redirect,
                    "8",
                    String::class.java,
                    Void.TYPE
                ).isSupported
            ) {
                field = value
            }
        }

    /**
     * Unless a patch handles the call, this returns without inspecting any field, so instances
     * whose three strings are all null pass.
     */
    override fun checkParam() {
        val redirect = changeQuickRedirect
        if (redirect == null || !PatchProxy.proxy(
                this,
                redirect,
                "4",
                Void.TYPE
            ).isSupported
        ) {
        }
    }

    override fun toJsonString() : kotlin.String {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "11", String::class.java)
            if (result.isSupported) {
                return result.result as String
            }
        }
        // A fresh Json instance is built on every call. Unknown keys are ignored.
        val json = Json {
            ignoreUnknownKeys = true
        }
        // Encodes through the plugin-generated serializer, so the JSON keys are the property
        // names.
        return json.encodeToString(serializer(), this)
    }

    override fun toMapData() : Map<kotlin.String, kotlin.Any?> {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "13", Map::class.java)
            if (result.isSupported) {
                return (result.result as Map<String, Any?>)
            }
        }
        // The map always has exactly these three keys, and null values are kept. For example, with
        // only bizId set to "b", the result is {resourceId=null, threadName=null, bizId=b}.
        return mapOf("resourceId" to resourceId, "threadName" to threadName, "bizId" to bizId)
    }

    companion object {
        // Hot-patch redirect; when set, calls may be served by a patch instead.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Builds a new instance from a possibly null map. Each key is looked up through
         * TeclaUtils.getStringValueOrDefault with null as the fallback.
         */
        fun createFromMap(map: Map<String, Any?>?): DowngradeWriteResourceIdBeginParams {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(map, this, redirect, "2", Map::class.java, DowngradeWriteResourceIdBeginParams::class.java)
                if (result.isSupported) {
                    return result.result as DowngradeWriteResourceIdBeginParams
                }
            }
            val downgradeWriteResourceIdBeginParams = DowngradeWriteResourceIdBeginParams()
            val utils = TeclaUtils
            // Assigning through the property setters means a patched setter can intercept each
            // value before it is stored.
            downgradeWriteResourceIdBeginParams.resourceId = (utils.getStringValueOrDefault(map, "resourceId", null as String?))
            downgradeWriteResourceIdBeginParams.threadName = (utils.getStringValueOrDefault(map, "threadName", null as String?))
            downgradeWriteResourceIdBeginParams.bizId = (utils.getStringValueOrDefault(map, "bizId", null as String?))
            return downgradeWriteResourceIdBeginParams
        }

        /**
         * Turns a JSON string into an instance, or returns null.
         */
        fun transformToSelf(jsonString: String): DowngradeWriteResourceIdBeginParams? {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(jsonString, this, redirect, "4", String::class.java, DowngradeWriteResourceIdBeginParams::class.java)
                if (result.isSupported) {
                    return result.result as DowngradeWriteResourceIdBeginParams?
                }
            }
            var companion: TeclaAPIEntity.Companion? = TeclaAPIEntity.Companion
            val json = Json {
                ignoreUnknownKeys = true
            }
            var o: Any? = null
            try {
                // The nullable serializer lets the JSON literal null decode to null rather than
                // fail. Keys without a matching property are ignored.
                o = json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
            }
            return o as DowngradeWriteResourceIdBeginParams?
        }
    }
}
