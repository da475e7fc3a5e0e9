/*
 * Exposes five key-value storage operations on top of TeclaBaseCallee, each in a blocking form and
 * a suspending form. Every operation first checks the static redirectTarget; if the proxy reports
 * the call as supported, the operation returns the proxy's result. Otherwise it forwards the
 * ability name KVStorage, the method name and the params object to the base callee. getInfo and
 * getItem also pass a companion decoder, which builds a Json from one of the four config objects
 * and parses the returned text. Instances come from createAbility, which delegates to
 * BaseCallee.createAbility with a factory that calls TeclaAPIRegisterCenter.startInit first.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.builtins.serializer

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.api.BaseCallee
import com.alipay.multiplatform.common.tecla.api.TeclaBaseCallee
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclaResult
import com.alipay.multiplatform.common.tecla_interface.registry.TeclaAPIRegisterCenter
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.serialization.json.Json as b_2

/**
 * The primary constructor reads the context and the ability name from array positions 0 and 1. A
 * replaced array must keep that order and those types, or the casts throw ClassCastException
 * before the superclass is built.
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
class KVStorage private constructor(
    args: Array<Any?>,
    constructorCode: ConstructorCode?
) : TeclaBaseCallee(args[0] as TeclaContext, args[1] as String) {

    // A patch may replace the constructor arguments before the superclass is built.
    private constructor(args: Array<Any?>) :
        this(args, redirectTarget?.let { PatchProxy.proxy(it, "5", args) })

    /**
     * This public constructor wraps its two arguments in the array that the private constructors
     * expect, so the redirect can inspect them before TeclaBaseCallee runs.
     */
    constructor(context: TeclaContext, abilityName: String) : this(arrayOf<Any?>(context, abilityName))

    init {
        // constructorCode is null when no redirect target was set at construction time; when it is
        // present, its afterSuper runs once the superclass exists.
        constructorCode?.afterSuper(this)
    }

    /**
     * With no redirect, or one that reports the call unsupported, this forwards to
     * syncMethodWithoutResult with the names KVStorage and clear and returns that TeclaResult
     * unchanged.
     */
    fun clear(params: KVStorageClearParams): TeclaResult<*> {
        val redirect = redirectTarget
        if (redirect != null) {
            val proxy: PatchProxyResult = PatchProxy.proxy(params, this, redirect, "7", KVStorageClearParams::class.java, TeclaResult::class.java)
            if (proxy.isSupported) {
                return proxy.result as TeclaResult<*>
            }
        }
        return syncMethodWithoutResult("KVStorage", "clear", params)
    }

    // Runs with the caller's continuation so that a patch can take over the whole call.
    suspend fun clearAsync(params: KVStorageClearParams): TeclaResult<*> =
        suspendCoroutineUninterceptedOrReturn { completion ->
            val redirect = redirectTarget
            // The proxy receives a five-slot array: params and the continuation in slots 0 and 1,
            // their declared classes in slots 2 and 3, and the return class in slot 4. The slots
            // are filled out of order, but only the final layout matters.
            if (redirect != null) {
                val os = arrayOfNulls<Any>(5)
                os[0] = params
                os[2] = KVStorageClearParams::class.java
                os[1] = completion
                os[3] = Continuation::class.java
                os[4] = Any::class.java
                val proxy: PatchProxyResult = PatchProxy.proxy(os, this, redirect, "8")
                if (proxy.isSupported) {
                    // The proxy's value leaves the block as is, so it may be COROUTINE_SUSPENDED;
                    // in that case whoever handled the call must resume completion.
                    return@suspendCoroutineUninterceptedOrReturn proxy.result
                }
            }
            // Wrapping the base call in a suspend lambda and starting it on completion lets it
            // either finish inline or suspend. The method name passed down is clear, the same as
            // in the blocking form.
            suspend { suspendMethodWithoutResult("KVStorage", "clear", params) }
                .startCoroutineUninterceptedOrReturn(completion)
        }

    /**
     * This dispatches the same way as clear, but syncMethodWithResult also receives a decoder, so
     * the JSON text it produces becomes a KVStorageGetInfoResult through __decodeInfo.
     */
    fun getInfo(params: KVStorageGetInfoParams): TeclaResult<KVStorageGetInfoResult> {
        val redirect = redirectTarget
        if (redirect != null) {
            val proxy: PatchProxyResult = PatchProxy.proxy(params, this, redirect, "9", KVStorageGetInfoParams::class.java, TeclaResult::class.java)
            if (proxy.isSupported) {
                return proxy.result as TeclaResult<KVStorageGetInfoResult>
            }
        }
        return syncMethodWithResult("KVStorage", "getInfo", params) { __decodeInfo(it) }
    }

    /**
     * Uses the same continuation layout as clearAsync. suspendMethodWithResult then decodes with
     * __decodeInfoAsync, which builds its Json from GetInfoAsyncJsonConfig instead of
     * GetInfoJsonConfig.
     */
    suspend fun getInfoAsync(params: KVStorageGetInfoParams): TeclaResult<KVStorageGetInfoResult> =
        suspendCoroutineUninterceptedOrReturn { completion ->
            val redirect = redirectTarget
            if (redirect != null) {
                val os = arrayOfNulls<Any>(5)
                os[0] = params
                os[2] = KVStorageGetInfoParams::class.java
                os[1] = completion
                os[3] = Continuation::class.java
                os[4] = Any::class.java
                val proxy: PatchProxyResult = PatchProxy.proxy(os, this, redirect, "11")
                if (proxy.isSupported) {
                    return@suspendCoroutineUninterceptedOrReturn proxy.result
                }
            }
            suspend { suspendMethodWithResult("KVStorage", "getInfo", params) { __decodeInfoAsync(it) } }
                .startCoroutineUninterceptedOrReturn(completion)
        }

    /**
     * The base call's reply is decoded with String.serializer(), so it must be a JSON string
     * literal; for example, the reply "abc" with quotes yields abc, while an unquoted abc throws.
     */
    fun getItem(params: KVStorageGetItemParams): TeclaResult<String> {
        val redirect = redirectTarget
        if (redirect != null) {
            val proxy: PatchProxyResult = PatchProxy.proxy(params, this, redirect, "13", KVStorageGetItemParams::class.java, TeclaResult::class.java)
            if (proxy.isSupported) {
                return proxy.result as TeclaResult<String>
            }
        }
        return syncMethodWithResult("KVStorage", "getItem", params) { __decodeItem(it) }
    }

    /**
     * The suspending getItem decodes through __decodeItemAsync and GetItemAsyncJsonConfig. A value
     * supplied by the redirect goes back to the caller without decoding.
     */
    suspend fun getItemAsync(params: KVStorageGetItemParams): TeclaResult<String> =
        suspendCoroutineUninterceptedOrReturn { completion ->
            val redirect = redirectTarget
            if (redirect != null) {
                val os = arrayOfNulls<Any>(5)
                os[0] = params
                os[2] = KVStorageGetItemParams::class.java
                os[1] = completion
                os[3] = Continuation::class.java
                os[4] = Any::class.java
                val proxy: PatchProxyResult = PatchProxy.proxy(os, this, redirect, "15")
                if (proxy.isSupported) {
                    return@suspendCoroutineUninterceptedOrReturn proxy.result
                }
            }
            suspend { suspendMethodWithResult("KVStorage", "getItem", params) { __decodeItemAsync(it) } }
                .startCoroutineUninterceptedOrReturn(completion)
        }

    /**
     * Nothing is decoded here, so the caller sees only the TeclaResult from
     * syncMethodWithoutResult or from the proxy.
     */
    fun removeItem(params: KVStorageRemoveItemParams): TeclaResult<*> {
        val redirect = redirectTarget
        if (redirect != null) {
            val proxy: PatchProxyResult = PatchProxy.proxy(params, this, redirect, "17", KVStorageRemoveItemParams::class.java, TeclaResult::class.java)
            if (proxy.isSupported) {
                return proxy.result as TeclaResult<*>
            }
        }
        return syncMethodWithoutResult("KVStorage", "removeItem", params)
    }

    /**
     * The suspending form passes the same method name, removeItem, to the base callee as the
     * blocking form does.
     */
    suspend fun removeItemAsync(params: KVStorageRemoveItemParams): TeclaResult<*> =
        suspendCoroutineUninterceptedOrReturn { completion ->
            val redirect = redirectTarget
            if (redirect != null) {
                val os = arrayOfNulls<Any>(5)
                os[0] = params
                os[2] = KVStorageRemoveItemParams::class.java
                os[1] = completion
                os[3] = Continuation::class.java
                os[4] = Any::class.java
                val proxy: PatchProxyResult = PatchProxy.proxy(os, this, redirect, "18")
                if (proxy.isSupported) {
                    return@suspendCoroutineUninterceptedOrReturn proxy.result
                }
            }
            suspend { suspendMethodWithoutResult("KVStorage", "removeItem", params) }
                .startCoroutineUninterceptedOrReturn(completion)
        }

    /**
     * params is handed to the base callee as one object, whatever fields KVStorageSetItemParams
     * carries.
     */
    fun setItem(params: KVStorageSetItemParams): TeclaResult<*> {
        val redirect = redirectTarget
        if (redirect != null) {
            val proxy: PatchProxyResult = PatchProxy.proxy(params, this, redirect, "19", KVStorageSetItemParams::class.java, TeclaResult::class.java)
            if (proxy.isSupported) {
                return proxy.result as TeclaResult<*>
            }
        }
        return syncMethodWithoutResult("KVStorage", "setItem", params)
    }

    /**
     * The suspending setItem uses the same continuation array layout and passes the method name
     * setItem to suspendMethodWithoutResult.
     */
    suspend fun setItemAsync(params: KVStorageSetItemParams): TeclaResult<*> =
        suspendCoroutineUninterceptedOrReturn { completion ->
            val redirect = redirectTarget
            if (redirect != null) {
                val os = arrayOfNulls<Any>(5)
                os[0] = params
                os[2] = KVStorageSetItemParams::class.java
                os[1] = completion
                os[3] = Continuation::class.java
                os[4] = Any::class.java
                val proxy: PatchProxyResult = PatchProxy.proxy(os, this, redirect, "20")
                if (proxy.isSupported) {
                    return@suspendCoroutineUninterceptedOrReturn proxy.result
                }
            }
            suspend { suspendMethodWithoutResult("KVStorage", "setItem", params) }
                .startCoroutineUninterceptedOrReturn(completion)
        }

    /**
     * The companion is shared by all instances. redirectTarget covers the instance operations and
     * the four decoders, while companionRedirectTarget covers the companion's factory functions.
     */
    @MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
    companion object {
        private const val TAG = "KVStorage[Tecla]"

        @JvmField
        var redirectTarget: ChangeQuickRedirect? = null

        @JvmField
        var companionRedirectTarget: ChangeQuickRedirect? = null

        init {
            val redirect = companionRedirectTarget
            if (redirect != null) {
                val code: ConstructorCode? = PatchProxy.proxy(redirect, "1")
                code?.afterSuper(this)
            }
        }

        /**
         * The proxy is given null as its receiver because no instance is involved. On every call a
         * fresh Json is built from GetInfoJsonConfig and the text is decoded with
         * KVStorageGetInfoResult's serializer, which throws on malformed JSON.
         */
        private fun __decodeInfo(jsonResult: String): KVStorageGetInfoResult {
            val redirect = redirectTarget
            if (redirect != null) {
                val proxy: PatchProxyResult = PatchProxy.proxy(jsonResult, null, redirect, "10", String::class.java, KVStorageGetInfoResult::class.java)
                if (proxy.isSupported) {
                    return proxy.result as KVStorageGetInfoResult
                }
            }
            val json: b_2 = b_2(builderAction = GetInfoJsonConfig)
            json.serializersModule
            return json.decodeFromString(KVStorageGetInfoResult.Companion.serializer(), jsonResult) as KVStorageGetInfoResult
        }

        /**
         * Differs from __decodeInfo only in its proxy key and its builder object,
         * GetInfoAsyncJsonConfig.
         */
        private fun __decodeInfoAsync(jsonResult: String): KVStorageGetInfoResult {
            val redirect = redirectTarget
            if (redirect != null) {
                val proxy: PatchProxyResult = PatchProxy.proxy(jsonResult, null, redirect, "12", String::class.java, KVStorageGetInfoResult::class.java)
                if (proxy.isSupported) {
                    return proxy.result as KVStorageGetInfoResult
                }
            }
            val json: b_2 = b_2(builderAction = GetInfoAsyncJsonConfig)
            json.serializersModule
            return json.decodeFromString(KVStorageGetInfoResult.Companion.serializer(), jsonResult) as KVStorageGetInfoResult
        }

        /**
         * Builds a new Json from GetItemJsonConfig on each call and decodes the input as one
         * top-level string value.
         */
        private fun __decodeItem(jsonResult: String): String {
            val redirect = redirectTarget
            if (redirect != null) {
                val proxy: PatchProxyResult = PatchProxy.proxy(jsonResult, null, redirect, "14", String::class.java, String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String
                }
            }
            val json: b_2 = b_2(builderAction = GetItemJsonConfig)
            json.serializersModule
            return json.decodeFromString(String.serializer(), jsonResult) as String
        }

        /**
         * Mirrors __decodeItem but uses GetItemAsyncJsonConfig, and it serves only getItemAsync.
         */
        private fun __decodeItemAsync(jsonResult: String): String {
            val redirect = redirectTarget
            if (redirect != null) {
                val proxy: PatchProxyResult = PatchProxy.proxy(jsonResult, null, redirect, "16", String::class.java, String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String
                }
            }
            val json: b_2 = b_2(builderAction = GetItemAsyncJsonConfig)
            json.serializersModule
            return json.decodeFromString(String.serializer(), jsonResult) as String
        }

        /**
         * This is the factory handed to BaseCallee.createAbility. It calls
         * TeclaAPIRegisterCenter.startInit before constructing the instance, and it always uses
         * the ability name KVStorage.
         */
        private fun createAbilityFromContext(context: TeclaContext): KVStorage {
            val redirect = companionRedirectTarget
            if (redirect != null) {
                val proxy: PatchProxyResult = PatchProxy.proxy(context, null, redirect, "4", TeclaContext::class.java, KVStorage::class.java)
                if (proxy.isSupported) {
                    return proxy.result as KVStorage
                }
            }
            TeclaAPIRegisterCenter.startInit()
            return KVStorage(context, "KVStorage")
        }

        /**
         * BaseCallee.createAbility receives the context, the name KVStorage and a lambda calling
         * createAbilityFromContext. Its result is cast to KVStorage, and the cast throws if the
         * returned object has another type.
         */
        fun createAbility(context: TeclaContext): KVStorage {
            val redirect = companionRedirectTarget
            if (redirect != null) {
                val proxy: PatchProxyResult = PatchProxy.proxy(context, this, redirect, "3", TeclaContext::class.java, KVStorage::class.java)
                if (proxy.isSupported) {
                    return proxy.result as KVStorage
                }
            }
            return BaseCallee.createAbility(context, "KVStorage") { createAbilityFromContext(context) } as KVStorage
        }
    }
}
