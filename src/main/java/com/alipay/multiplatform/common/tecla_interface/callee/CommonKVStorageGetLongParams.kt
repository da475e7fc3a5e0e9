/*
 * Holds the two string arguments, bizID and key, for a key-value storage call that reads a long
 * value, and moves them between a map, JSON and this object. createFromMap checks both arguments
 * as it builds; transformToSelf does not, so checkParam repeats the same checks for decoded
 * objects. Each accessor and method first asks the changeQuickRedirect hook through PatchProxy.
 * When the proxy reports it is supported, its result replaces the normal body.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * The generated serializer() is what transformToSelf and toJsonString use, and it covers the two
 * backing fields.
 */
@Serializable
@MpaasClassInfo(
    ExportJarName = "api",
    BundleName = "multiplatform-common-mpaas_common_teclabilities_api",
    Level = "base-component",
    Product = "API服务",
)
class CommonKVStorageGetLongParams: TeclaAPIEntity() {
    /**
     * 业务id
     */
    var bizID: String? = null
        get() {
            // With no hook, or an unsupported proxy, the getter returns the stored field;
            // otherwise it returns the patched value.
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
            // A supported proxy returns before the assignment, so the field keeps its old value.
            if (redirect != null && PatchProxy.proxy(value, this, redirect, "7", String::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    /**
     * 要存取的key
     */
    var key: String? = null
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
            if (redirect != null && PatchProxy.proxy(value, this, redirect, "8", String::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    companion object {
        // Hot-patch hook: when set, patched calls are dispatched through it
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The absent-key default is null, and a null value throws paramsInvalid. bizID is checked
         * first, so a map missing both keys reports the bizID error. The checks read through the
         * getters, so a patched getter also decides validity.
         */
        fun createFromMap(dataMap: Map<String, Any?>?): CommonKVStorageGetLongParams {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(dataMap, this, redirect, "2", Map::class.java, CommonKVStorageGetLongParams::class.java)
                if (result.isSupported) {
                    return result.result as CommonKVStorageGetLongParams
                }
            }

            val obj = CommonKVStorageGetLongParams()
            obj.bizID = TeclaUtils.getStringValueOrDefault(dataMap, "bizID", null)
            if (obj.bizID == null) throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
            obj.key = TeclaUtils.getStringValueOrDefault(dataMap, "key", null)
            if (obj.key == null) throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
            return obj
        }

        /**
         * Properties with null defaults are optional here, so {"key":"a"} decodes to an object
         * with bizID null, and nothing is checked. A JSON literal null also yields null through
         * the nullable serializer. Any exception, such as malformed text or a wrong value type, is
         * swallowed and gives null.
         */
        fun transformToSelf(jsonString: String): CommonKVStorageGetLongParams? {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(jsonString, this, redirect, "4", String::class.java, CommonKVStorageGetLongParams::class.java)
                if (result.isSupported) {
                    return result.result as CommonKVStorageGetLongParams?
                }
            }
            return try {
                Json {
                    val builderRedirect = changeQuickRedirect
                    // A supported builder proxy returns before ignoreUnknownKeys is set, so an
                    // extra field makes decoding throw and the call return null.
                    if (builderRedirect != null && PatchProxy.proxy(this, null, builderRedirect, "3", JsonBuilder::class.java, Void.TYPE).isSupported)
                    {
                        return@Json
                    }
                    ignoreUnknownKeys = true
                }.decodeFromString(serializer().nullable, jsonString)
            } catch (ignore: Exception) {
                null
            }
        }
    }

    /**
     * Default encoding leaves out properties that still equal their defaults: bizID "a" with key
     * null encodes as {"bizID":"a"}.
     */
    override fun toJsonString(): String {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "9", String::class.java)
            if (result.isSupported) {
                return result.result as String
            }
        }
        return Json {
            val builderRedirect = changeQuickRedirect
            if (builderRedirect != null && PatchProxy.proxy(this, null, builderRedirect, "10", JsonBuilder::class.java, Unit::class.java).isSupported) {
                return@Json
            }
            ignoreUnknownKeys = true
        }
            .encodeToString(serializer(), this)
    }

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "4", Void.TYPE).isSupported) {
            return
        }
        if (bizID == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
        }
        if (key == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
        }
    }

    /**
     * Both entries are always present, even when null, unlike the JSON form. When both values are
     * non-null, the map passes back through createFromMap to an equal pair.
     */
    override fun toMapData(): Map<String, Any?> {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "11", Map::class.java)
            if (result.isSupported) {
                return result.result as Map<String, Any?>
            }
        }
        return mapOf(
            "bizID" to bizID,
            "key" to key,
        )
    }

}
