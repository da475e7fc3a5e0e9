/*
 * Holds three optional boolean page settings and converts them to and from JSON strings and
 * string-keyed maps. Parsing goes through transformToSelf and map input through createFromMap.
 * Output goes through toJsonString and toMapData. Every method and property accessor first reads
 * the shared companion field changeQuickRedirect. When it is non-null, the call is offered to
 * PatchProxy, and a result whose isSupported is true replaces the normal body.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The serialization plugin generates the serializer that transformToSelf and toJsonString rely on,
 * so the property names are also the JSON keys.
 */
@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
class APSocialPluginGeneralPageSettingParams : TeclaAPIEntity() {

    companion object {
        
        /**
         * Defaults to null, so every redirect check falls straight through to the plain behaviour
         * until something assigns it.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        
        /**
         * Returns null on any parse failure, including a JSON literal null, rather than throwing.
         */
        fun transformToSelf(jsonString: String): APSocialPluginGeneralPageSettingParams? {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) { val proxyResult = PatchProxy.proxy(jsonString, this, redirectTarget, "4", java.lang.String::class.java, APSocialPluginGeneralPageSettingParams::class.java); if (proxyResult.isSupported) return proxyResult.result as APSocialPluginGeneralPageSettingParams? }
            // Lenient mode tolerates loosely quoted input. Unknown keys still make decoding throw,
            // and the catch below turns that into null.
            val json = Json { isLenient = true }
            // Malformed input yields null instead of an exception
            return try { json.decodeFromString<APSocialPluginGeneralPageSettingParams?>(jsonString) } catch (e: Exception) { null }
        }
        
        /**
         * Always returns an instance, even for a null map, unless the redirect supplies the
         * result. Each property is assigned through its setter, so the redirect check runs there
         * too.
         */
        fun createFromMap(mapData: Map<String, Any?>?): APSocialPluginGeneralPageSettingParams {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) { val proxyResult = PatchProxy.proxy(mapData, this, redirectTarget, "2", Map::class.java, APSocialPluginGeneralPageSettingParams::class.java); if (proxyResult.isSupported) return proxyResult.result as APSocialPluginGeneralPageSettingParams }
            return APSocialPluginGeneralPageSettingParams().apply {
                    // The null argument is the default passed for each key, so the shown code
                    // supplies no fallback of true or false.
                    var tmpRes = TeclaUtils.getBooleanValueOrDefault(mapData,"useMic",null)
                    useMic = tmpRes
                    tmpRes = TeclaUtils.getBooleanValueOrDefault(mapData,"useRefreshSound",null)
                    useRefreshSound = tmpRes
                    tmpRes = TeclaUtils.getBooleanValueOrDefault(mapData,"useBackKey",null)
                    useBackKey = tmpRes
                }
        }
        
    }

    /**
     * Each of the three properties uses this pattern: a supported redirect result is returned
     * instead of the field, and a supported setter call returns without storing the value. The
     * custom serializer is applied on both encode and decode.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var useMic: kotlin.Boolean? = null
        get() {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) { val proxyResult = PatchProxy.proxy(this, redirectTarget, "7", java.lang.Boolean::class.java); if (proxyResult.isSupported) return proxyResult.result as Boolean? }
            return field
        }
        set(paramValue) {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null && PatchProxy.proxy(paramValue, this, redirectTarget, "12", java.lang.Boolean::class.java, Void.TYPE).isSupported) { return }
            field = paramValue
        }
            
    /**
     * Same accessor and serializer pattern as useMic.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var useRefreshSound: kotlin.Boolean? = null
        get() {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) { val proxyResult = PatchProxy.proxy(this, redirectTarget, "9", java.lang.Boolean::class.java); if (proxyResult.isSupported) return proxyResult.result as Boolean? }
            return field
        }
        set(paramValue) {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null && PatchProxy.proxy(paramValue, this, redirectTarget, "13", java.lang.Boolean::class.java, Void.TYPE).isSupported) { return }
            field = paramValue
        }
            
    /**
     * Same accessor and serializer pattern as useMic.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var useBackKey: kotlin.Boolean? = null
        get() {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) { val proxyResult = PatchProxy.proxy(this, redirectTarget, "5", java.lang.Boolean::class.java); if (proxyResult.isSupported) return proxyResult.result as Boolean? }
            return field
        }
        set(paramValue) {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null && PatchProxy.proxy(paramValue, this, redirectTarget, "11", java.lang.Boolean::class.java, Void.TYPE).isSupported) { return }
            field = paramValue
        }
            
    
    /**
     * Without a redirect, this performs no validation.
     */
    override fun checkParam() {
        val redirectTarget = changeQuickRedirect
        if (redirectTarget != null) { PatchProxy.proxy(this, redirectTarget, "4", Void.TYPE) }
    }
     
    /**
     * A fresh Json instance is built on each call. With kotlinx defaults, properties still at
     * their null default are left out, so an empty instance encodes as {}.
     */
    override fun toJsonString(): String {
        val redirectTarget = changeQuickRedirect
        if (redirectTarget != null) { val proxyResult = PatchProxy.proxy(this, redirectTarget, "14", java.lang.String::class.java); if (proxyResult.isSupported) return proxyResult.result as String }
        return Json { isLenient = true }.encodeToString(this)
    }

    /**
     * Unlike the JSON form, all three keys are always present, with null values kept, for example
     * useMic mapped to null when it was never set.
     */
    override fun toMapData(): Map<String, Any?> {
        val redirectTarget = changeQuickRedirect
        if (redirectTarget != null) { val proxyResult = PatchProxy.proxy(this, redirectTarget, "16", Map::class.java); if (proxyResult.isSupported) return proxyResult.result as Map<String, Any?> }
        return mapOf(Pair("useMic", useMic),Pair("useRefreshSound", useRefreshSound),Pair("useBackKey", useBackKey),)
    }

}
