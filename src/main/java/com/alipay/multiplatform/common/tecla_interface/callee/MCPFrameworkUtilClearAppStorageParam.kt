/*
 * Holds one optional agentBiz string as a parameter entity and converts it to and from JSON text
 * and maps. Every accessor and method first reads the shared static changeQuickRedirect; when it
 * is set and PatchProxy reports the call as supported, the proxy's result replaces the normal
 * body. Otherwise, toJsonString and transformToSelf use a kotlinx Json that ignores unknown keys.
 * toMapData builds a one-entry map, and createFromMap reads the same key through TeclaUtils.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(
    BundleName = "multiplatform-framework-ability-mpaas_framework_abilities_api",
    ExportJarName = "api", Level = "base-component", Product = "基础框架开放API服务"
)
/**
 * The generated serializer() used for encoding and decoding covers the agentBiz backing field
 * under the key "agentBiz", the same key the map methods use.
 */
@Serializable
public class MCPFrameworkUtilClearAppStorageParam () : TeclaAPIEntity() {

    public var agentBiz: String? = null
        get() {
            val patchRedirect = changeQuickRedirect
            if (patchRedirect != null) {
                // A supported proxy result is returned in place of the stored field, so reads can
                // differ from what the setter stored.
                val redirectTarget = PatchProxy.proxy(this, patchRedirect, "5", java.lang.String::class.java)
                if (redirectTarget.isSupported) {
                    return redirectTarget.result as String?
                }
            }
            return field
        }
        set(value) {
            val patchRedirect = changeQuickRedirect
            // When the proxy handles the call, the assignment is skipped and the previous value
            // stays.
            if (patchRedirect != null && PatchProxy.proxy(value, this, patchRedirect, "6", java.lang.String::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    public override fun toJsonString(): String {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val redirectTarget = PatchProxy.proxy(this, patchRedirect, "7", java.lang.String::class.java)
            if (redirectTarget.isSupported) {
                return redirectTarget.result as String
            }
        }
        // ignoreUnknownKeys only matters when decoding; here the instance is only encoded.
        val json = Json {
            ignoreUnknownKeys = true
        }
        json.serializersModule
        // encodeDefaults is left off, so a null agentBiz matches its default and is omitted. An
        // empty instance encodes to {}, while agentBiz = "x" gives {"agentBiz":"x"}.
        return json.encodeToString(serializer(), this)
    }

    public override fun toMapData(): Map<String, Any?> {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val redirectTarget = PatchProxy.proxy(this, patchRedirect, "9", java.util.Map::class.java)
            if (redirectTarget.isSupported) {
                return redirectTarget.result as Map<String, Any?>
            }
        }
        // Unlike the JSON output, the map always contains the key, even when its value is null.
        return mapOf("agentBiz" to agentBiz)
    }

    public override fun checkParam(): Unit {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val redirectTarget = PatchProxy.proxy(this, patchRedirect, "4", Void.TYPE)
            // Without a handled proxy call, nothing is checked, so any agentBiz value passes, null
            // included.
            if(redirectTarget.isSupported)  return
        }
    }

    public companion object {

        /**
         * A plain static field shared by all instances and by the companion methods. While it is
         * null, every member runs its own body.
         */
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * 从map转成ITeclaAPIEntity
         *
         * @param data 需要构造ITeclaAPIEntity的map
         * @return 返回ITeclaAPIEntity
         */
        public fun createFromMap(data: Map<String, Any>?): MCPFrameworkUtilClearAppStorageParam {
            val patchRedirect = changeQuickRedirect
            if (patchRedirect != null) {
                val redirectTarget = PatchProxy.proxy(data, this, patchRedirect, "2", java.util.Map::class.java, com.alipay.multiplatform.common.tecla_interface.callee.MCPFrameworkUtilClearAppStorageParam::class.java)
                if (redirectTarget.isSupported) {
                    return redirectTarget.result as MCPFrameworkUtilClearAppStorageParam
                }
            }
            val instance = MCPFrameworkUtilClearAppStorageParam()
            // Null is passed as the fallback value for agentBiz.
            instance.agentBiz = TeclaUtils.getStringValueOrDefault(data, "agentBiz", null)
            return instance
        }

        /**
         * 从JSON字符串中转化成ITeclaAPIEntity，返回ITeclaAPIEntity?
         *
         * @param jsonString 入参
         * @return Tecla APIEntity
         */
        public fun transformToSelf(jsonString: String): MCPFrameworkUtilClearAppStorageParam? {
            val patchRedirect = changeQuickRedirect
            if (patchRedirect != null) {
                val redirectTarget = PatchProxy.proxy(jsonString, this, patchRedirect, "4", java.lang.String::class.java, com.alipay.multiplatform.common.tecla_interface.callee.MCPFrameworkUtilClearAppStorageParam::class.java)
                if (redirectTarget.isSupported) {
                    return redirectTarget.result as MCPFrameworkUtilClearAppStorageParam?
                }
            }
            var instance: Any? = null
            val json = Json {
                // With this setting, input such as {"agentBiz":"a","other":1} decodes and the
                // extra key is dropped.
                ignoreUnknownKeys = true
            }
            // Any Exception, such as malformed text or a non-string agentBiz, is swallowed, so the
            // method returns null instead of throwing.
            try {
                json.serializersModule
                // The nullable serializer makes the JSON literal null decode to null rather than
                // fail.
                instance = json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                // unparsable input yields null
            }
            // instance is either null or a decoded entity, so the cast only restores the declared
            // return type.
            return instance as MCPFrameworkUtilClearAppStorageParam?
        }
    } //END COMPANION.
} //END ENTITY
