/*
 * Binds a MemoryKVStorageAbility implementation to the "MemoryKVStorage" API info and routes its
 * five synchronous APIs. Reads and removal share MemoryKVStorageGetStorageParam. The two writes
 * first drop null-valued entries from the request map, so their parameter classes receive a
 * Map<String, Any>. staticExecute casts the typed entity and calls the ability; unknown names
 * return null.
 */
package com.alipay.multiplatform.common.tecla_interface.wrapper

import com.alipay.multiplatform.common.tecla.base.ITeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaCallback
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclaData
import com.alipay.multiplatform.common.tecla.base.TeclaExecuteResult
import com.alipay.multiplatform.common.tecla.base.TeclabilityWrapper
import com.alipay.multiplatform.common.tecla.registry.TeclaApiInfoCenter
import com.alipay.multiplatform.common.tecla_interface.callee.MemoryKVStorageAbility
import com.alipay.multiplatform.common.tecla_interface.callee.MemoryKVStorageGetStorageParam
import com.alipay.multiplatform.common.tecla_interface.callee.MemoryKVStorageStorageParam
import com.alipay.multiplatform.common.tecla_interface.callee.MemoryKVStorageStorageTTlParam

class MemoryKVStorageAbilityWrapper(impl: MemoryKVStorageAbility) : TeclabilityWrapper<MemoryKVStorageAbility>(impl) {
    init {
        // Throws NullPointerException at construction if TeclaApiInfoCenter lacks a
        // "MemoryKVStorage" model.
        apiInfoMap = TeclaApiInfoCenter.getAPIInfoModel("MemoryKVStorage")!!.apiInfoMap
    }

    override fun getWRAPPER_TAG(): String = "[Tecla]MemoryKVStorageAbilityWrapper"

    /**
     * For setItem, a request {"key": "a", "value": null} becomes {"key": "a"} before parsing. A
     * null requestData stays null through ?., so createFromMap receives null. The read and remove
     * APIs get requestData unfiltered.
     */
    override fun dynamicExecute(api: String, context: TeclaContext, params: TeclaData, callback: TeclaCallback?): TeclaExecuteResult<Any?>? =
        when (api) {
            "getItem", "getItemTTL", "removeItem" ->
                dynamicExecute(context, api, { MemoryKVStorageGetStorageParam.createFromMap(params.requestData) }, callback)
            "setItem" -> dynamicExecute(context, api, { MemoryKVStorageStorageParam.createFromMap(params.requestData?.filterNonNullValues()) }, callback)
            "setItemTTL" -> dynamicExecute(context, api, { MemoryKVStorageStorageTTlParam.createFromMap(params.requestData?.filterNonNullValues()) }, callback)
            else -> null
        }

    /**
     * Each lambda casts params to the class its API expects; a null or mismatched entity makes
     * that cast throw.
     */
    override fun staticExecute(api: String, context: TeclaContext, params: ITeclaAPIEntity?, callback: TeclaCallback?): TeclaExecuteResult<Any?>? =
        when (api) {
            "getItem" -> syncStaticExecute(context, api, params) { abilityImpl.getItem(context, params as MemoryKVStorageGetStorageParam) }
            "getItemTTL" -> syncStaticExecute(context, api, params) { abilityImpl.getItemTTL(context, params as MemoryKVStorageGetStorageParam) }
            "removeItem" -> syncStaticExecute(context, api, params) { abilityImpl.removeItem(context, params as MemoryKVStorageGetStorageParam) }
            "setItem" -> syncStaticExecute(context, api, params) { abilityImpl.setItem(context, params as MemoryKVStorageStorageParam) }
            "setItemTTL" -> syncStaticExecute(context, api, params) { abilityImpl.setItemTTL(context, params as MemoryKVStorageStorageTTlParam) }
            else -> null
        }

    /**
     * filterValues builds a new map holding only non-null values, which makes the unchecked cast
     * to Map<String, Any> hold; the source map is left untouched.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Map<String, Any?>.filterNonNullValues(): Map<String, Any> = filterValues { it != null } as Map<String, Any>
}
