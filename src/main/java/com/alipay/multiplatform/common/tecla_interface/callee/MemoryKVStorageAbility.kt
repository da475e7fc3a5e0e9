/*
 * Leaves all five storage operations abstract for a platform to implement, each taking the
 * caller's TeclaContext plus a parameter object; reads and removal share
 * MemoryKVStorageGetStorageParam.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclabilityLifecycle

/** In-memory key-value store with expiry, shared by the KMP pages of one process. */
abstract class MemoryKVStorageAbility : TeclabilityLifecycle() {
    abstract fun getItem(context: TeclaContext, params: MemoryKVStorageGetStorageParam): String

    abstract fun getItemTTL(context: TeclaContext, params: MemoryKVStorageGetStorageParam): Long

    abstract fun removeItem(context: TeclaContext, params: MemoryKVStorageGetStorageParam): Boolean

    abstract fun setItem(context: TeclaContext, params: MemoryKVStorageStorageParam): Boolean

    /**
     * Takes its own parameter type, separate from setItem's.
     */
    abstract fun setItemTTL(context: TeclaContext, params: MemoryKVStorageStorageTTlParam): Boolean
}
