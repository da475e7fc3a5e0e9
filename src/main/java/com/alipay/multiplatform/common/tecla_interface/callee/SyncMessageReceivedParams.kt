/*
 * Converts the messageInfo parameter of a received sync message between map, JSON and object forms
 * for the Tecla API layer. Instances come from createFromMap, which rejects a missing messageInfo,
 * or from transformToSelf, which decodes JSON and returns null on failure. checkParam,
 * toJsonString and toMapData then validate or export an instance. Every accessor and method first
 * checks the shared companion changeQuickRedirect: when it is set and PatchProxy.proxy reports
 * isSupported, the proxy's result is returned and the local logic is skipped.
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
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(
    BundleName = "multiplatform-phone-mpaas_network_kotlin_adapter",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-phone-mpaas_network_kotlin_adapter"
)
/**
 * The compiler plugin generates from this annotation the serializer that toJsonString and
 * transformToSelf use.
 */
@Serializable
class SyncMessageReceivedParams : TeclaAPIEntity() {

    /**
     * Nullable so that an empty instance can be built first and filled in afterwards; checkParam
     * and createFromMap are where a non-null value is required.
     */
    var messageInfo: SyncMessageInfo? = null
        get() {
            val proxy: ChangeQuickRedirect? = changeQuickRedirect
            if (proxy != null) {
                val proxyResult: PatchProxyResult = PatchProxy.proxy(
                    this,
                    proxy,
                    "5",
                    SyncMessageInfo::class.java
                )
                if (proxyResult.isSupported) {
                    return proxyResult.result as SyncMessageInfo?
                }
            }
            return field
        }
        set(messageInfo) {
            val proxy: ChangeQuickRedirect? = changeQuickRedirect
            if (proxy != null) {
                val proxyResult: PatchProxyResult =
                    PatchProxy.proxy(messageInfo,
                        this,
                        proxy,
                        "6",
                        SyncMessageInfo::class.java,
                        Void.TYPE)
                // When the proxy handles the write, the assignment below is skipped and the stored
                // value stays as it was.
                if (proxyResult.isSupported) {
                    return
                }
            }
            field = messageInfo
        }

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        val proxy: ChangeQuickRedirect? = changeQuickRedirect
        if (proxy != null && PatchProxy
                .proxy(this, proxy, "4", Void.TYPE).isSupported
        ) {
            return
        }
        // Nested validation runs first, so errors inside messageInfo are reported before this
        // level's check; when messageInfo is null the safe call does nothing and the next check
        // throws paramsInvalid.
        messageInfo?.checkParam()
        if (messageInfo == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("messageInfo 参数必传！")
        }
    }

    override fun toJsonString(): String {
        val proxy: ChangeQuickRedirect? = changeQuickRedirect
        if (proxy != null) {
            val proxyResult: PatchProxyResult =
                PatchProxy.proxy(this,
                    proxy,
                    "7",
                    String::class.java)
            if (proxyResult.isSupported) {
                return proxyResult.result as String
            }
        }
        // A new Json configuration is built on each call; ignoreUnknownKeys only affects decoding,
        // so it has no effect on this output.
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        val proxy: ChangeQuickRedirect? = changeQuickRedirect
        if (proxy != null) {
            val proxyResult: PatchProxyResult =
                PatchProxy.proxy(this,
                    proxy,
                    "9",
                    Map::class.java)
            if (proxyResult.isSupported) {
                @Suppress("UNCHECKED_CAST")
                return proxyResult.result as Map<String, Any?>
            }
        }
        // The value is the SyncMessageInfo object itself, not a nested map, and it is null when
        // the field is unset.
        return mapOf("messageInfo" to messageInfo)
    }

    @MpaasClassInfo(
        BundleName = "multiplatform-phone-mpaas_network_kotlin_adapter",
        ExportJarName = "unknown",
        Level = "product",
        Product = ":multiplatform-phone-mpaas_network_kotlin_adapter"
    )
    companion object {
        /**
         * Stored on the companion, so one value is shared by every instance and by the companion's
         * own methods; while it is null, every member runs its own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun createFromMap(mapData: Map<String, Any?>?): SyncMessageReceivedParams {
            val proxy: ChangeQuickRedirect? = changeQuickRedirect
            if (proxy != null) {
                val proxyResult: PatchProxyResult =
                    PatchProxy.proxy(mapData,
                        this,
                        proxy,
                        "2",
                        Map::class.java,
                        SyncMessageReceivedParams::class.java)
                if (proxyResult.isSupported) {
                    return proxyResult.result as SyncMessageReceivedParams
                }
            }
            val syncMessageReceivedParams = SyncMessageReceivedParams()
            // Example: a null map, or a map without the "messageInfo" key, yields null here and
            // the check below throws. When the key is present, the looked-up value, defaulting to
            // null, is passed to SyncMessageInfo.createFromMap.
            syncMessageReceivedParams.messageInfo =
                if (mapData != null && mapData.containsKey("messageInfo")) SyncMessageInfo.createFromMap(
                    TeclaUtils.getMapValueOrDefault(mapData,
                        "messageInfo",
                        null)) else null
            // On this path a returned object therefore never has a null messageInfo.
            if (syncMessageReceivedParams.messageInfo == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("messageInfo 参数必传！")
            }
            return syncMessageReceivedParams
        }

        fun transformToSelf(jsonString: String): SyncMessageReceivedParams? {
            val proxy: ChangeQuickRedirect? = changeQuickRedirect
            if (proxy != null) {
                val proxyResult: PatchProxyResult =
                    PatchProxy.proxy(jsonString,
                        this,
                        proxy,
                        "4",
                        String::class.java,
                        SyncMessageReceivedParams::class.java)
                if (proxyResult.isSupported) {
                    return proxyResult.result as SyncMessageReceivedParams?
                }
            }
            val json = Json { ignoreUnknownKeys = true }
            // Malformed JSON yields null instead of an exception
            return try {
                // The nullable type argument lets a JSON literal null decode to null. Unlike
                // createFromMap, no checkParam runs here, so a decoded object can still have a
                // null messageInfo.
                json.decodeFromString<SyncMessageReceivedParams?>(jsonString)
            } catch (exception: Exception) {
                null
            }
        }
    }
}
