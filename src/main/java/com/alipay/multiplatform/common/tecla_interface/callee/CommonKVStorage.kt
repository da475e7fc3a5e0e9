/*
 * Exposes a typed key-value storage API. Every call is forwarded through the TeclaBaseCallee
 * dispatch helpers, keyed by the ability name "CommonKVStorage" plus a method-name string. Each
 * operation has a blocking form and a suspend form that send the same method name and params.
 * Getters pass a lambda that turns the returned JSON text into the expected Kotlin type with
 * JsonUtils. clear, removeItem and the setters use the without-result helpers and yield
 * TeclaResult<Unit>. The constructor is private, so outside code obtains instances only through
 * createAbility in the companion.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.api.BaseCallee
import com.alipay.multiplatform.common.tecla.api.TeclaBaseCallee
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclaResult
import com.alipay.multiplatform.common.tecla.utils.JsonUtils
import com.alipay.multiplatform.common.tecla_interface.registry.TeclaAPIRegisterCenter

/**
 * The private constructor forces callers through createAbility, whose factory lambda starts
 * registry initialisation before building the instance.
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
public class CommonKVStorage private constructor(context: TeclaContext, abilityName: String) : TeclaBaseCallee(context, abilityName) {
    /**
     * The method-name string, not the Kotlin function name, selects the remote operation, so it
     * must match exactly what the callee side registers.
     */
    fun clear(params: CommonKVStorageClearParams): TeclaResult<Unit> {
        return syncMethodWithoutResult("CommonKVStorage", "clear", params)
    }

    /**
     * Shares the method name and params with clear. Only the calling style differs: it suspends
     * through suspendMethodWithoutResult instead of blocking.
     */
    suspend fun clearAsync(params: CommonKVStorageClearParams): TeclaResult<Unit> =
        suspendMethodWithoutResult("CommonKVStorage", "clear", params)

    fun getBoolean(params: CommonKVStorageGetBooleanParams): TeclaResult<Boolean> {
        // The lambda receives the raw result text and decodes it into the requested type; for
        // example, a result text of true becomes Boolean true.
        return syncMethodWithResult("CommonKVStorage", "getBoolean", params) {
            JsonUtils.decodeFromString<Boolean>(it)
        }
    }

    /**
     * Uses the same decoding lambda as getBoolean, so both forms agree on how the result text is
     * interpreted.
     */
    suspend fun getBooleanAsync(params: CommonKVStorageGetBooleanParams): TeclaResult<Boolean> =
        suspendMethodWithResult("CommonKVStorage", "getBoolean", params) {
            JsonUtils.decodeFromString<Boolean>(it)
        }

    fun getDouble(params: CommonKVStorageGetDoubleParams): TeclaResult<Double> {
        return syncMethodWithResult("CommonKVStorage", "getDouble", params) {
            JsonUtils.decodeFromString<Double>(it)
        }
    }

    suspend fun getDoubleAsync(params: CommonKVStorageGetDoubleParams): TeclaResult<Double> =
        suspendMethodWithResult("CommonKVStorage", "getDouble", params) {
            JsonUtils.decodeFromString<Double>(it)
        }

    fun getInt(params: CommonKVStorageGetIntParams): TeclaResult<Int> {
        return syncMethodWithResult("CommonKVStorage", "getInt", params) {
            // getInt and getLong send different method names and decode to different types, so the
            // caller must choose the pair matching how the value is handled.
            JsonUtils.decodeFromString<Int>(it)
        }
    }

    suspend fun getIntAsync(params: CommonKVStorageGetIntParams): TeclaResult<Int> =
        suspendMethodWithResult("CommonKVStorage", "getInt", params) {
            JsonUtils.decodeFromString<Int>(it)
        }

    fun getLong(params: CommonKVStorageGetLongParams): TeclaResult<Long> {
        return syncMethodWithResult("CommonKVStorage", "getLong", params) {
            JsonUtils.decodeFromString<Long>(it)
        }
    }

    suspend fun getLongAsync(params: CommonKVStorageGetLongParams): TeclaResult<Long> =
        suspendMethodWithResult("CommonKVStorage", "getLong", params) {
            JsonUtils.decodeFromString<Long>(it)
        }

    fun getString(params: CommonKVStorageGetStringParams): TeclaResult<String> {
        return syncMethodWithResult("CommonKVStorage", "getString", params) {
            // The result is read as JSON, so a string value arrives in quoted form; for example,
            // "abc" with its quotes decodes to abc.
            JsonUtils.decodeFromString<String>(it)
        }
    }

    suspend fun getStringAsync(params: CommonKVStorageGetStringParams): TeclaResult<String> =
        suspendMethodWithResult("CommonKVStorage", "getString", params) {
            JsonUtils.decodeFromString<String>(it)
        }

    /**
     * Removal returns no payload, so no decoding lambda is supplied and success or failure is
     * carried only by the TeclaResult.
     */
    fun removeItem(params: CommonKVStorageRemoveItemParams): TeclaResult<Unit> {
        return syncMethodWithoutResult("CommonKVStorage", "removeItem", params)
    }

    suspend fun removeItemAsync(params: CommonKVStorageRemoveItemParams): TeclaResult<Unit> =
        suspendMethodWithoutResult("CommonKVStorage", "removeItem", params)

    /**
     * The setters carry the key and value inside params; the type-specific method name tells the
     * callee which kind of value to store.
     */
    fun setBoolean(params: CommonKVStorageSetBooleanParams): TeclaResult<Unit> {
        return syncMethodWithoutResult("CommonKVStorage", "setBoolean", params)
    }

    suspend fun setBooleanAsync(params: CommonKVStorageSetBooleanParams): TeclaResult<Unit> =
        suspendMethodWithoutResult("CommonKVStorage", "setBoolean", params)

    fun setDouble(params: CommonKVStorageSetDoubleParams): TeclaResult<Unit> {
        return syncMethodWithoutResult("CommonKVStorage", "setDouble", params)
    }

    suspend fun setDoubleAsync(params: CommonKVStorageSetDoubleParams): TeclaResult<Unit> =
        suspendMethodWithoutResult("CommonKVStorage", "setDouble", params)

    fun setInt(params: CommonKVStorageSetIntParams): TeclaResult<Unit> {
        return syncMethodWithoutResult("CommonKVStorage", "setInt", params)
    }

    suspend fun setIntAsync(params: CommonKVStorageSetIntParams): TeclaResult<Unit> =
        suspendMethodWithoutResult("CommonKVStorage", "setInt", params)

    fun setLong(params: CommonKVStorageSetLongParams): TeclaResult<Unit> {
        return syncMethodWithoutResult("CommonKVStorage", "setLong", params)
    }

    suspend fun setLongAsync(params: CommonKVStorageSetLongParams): TeclaResult<Unit> =
        suspendMethodWithoutResult("CommonKVStorage", "setLong", params)

    fun setString(params: CommonKVStorageSetStringParams): TeclaResult<Unit> {
        return syncMethodWithoutResult("CommonKVStorage", "setString", params)
    }

    suspend fun setStringAsync(params: CommonKVStorageSetStringParams): TeclaResult<Unit> =
        suspendMethodWithoutResult("CommonKVStorage", "setString", params)

    companion object {
        private const val TAG = "CommonKVStorage[Tecla]"

        /**
         * 创建原生能力
         */
        fun createAbility(context: TeclaContext): CommonKVStorage =
            BaseCallee.createAbility(context, "CommonKVStorage") {
                // Runs inside the factory lambda, so registry initialisation happens before the
                // constructor, each time BaseCallee.createAbility invokes the lambda.
                TeclaAPIRegisterCenter.startInit()
                // The ability name given here matches both the one passed to
                // BaseCallee.createAbility and the one hard-coded in every call above.
                CommonKVStorage(context, "CommonKVStorage")
            } as CommonKVStorage
    }
}
