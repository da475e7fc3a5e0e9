/*
 * Wraps a key-value store in typed Kotlin calls. Each public method sends an operation name and
 * its params object through the base callee's sync or suspend helper, then decodes the returned
 * JSON text with JsonUtils into a String, Long or Boolean. The blocking and suspending variants of
 * an operation share one operation name, so getItem and getItemAsync both dispatch "getItem".
 * Getting, removing and reading the TTL of an item take MemoryKVStorageGetStorageParam, while
 * setItem and setItemTTL each take their own parameter type.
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
 * KV储存
 */
@MpaasClassInfo(
    BundleName = "multiplatform-framework-ability-mpaas_framework_abilities_api",
    ExportJarName = "api",
    Level = "base-component",
    Product = "基础框架开放API服务"
)
class MemoryKVStorage : TeclaBaseCallee {

  /**
   * Because the constructor is private, instances can only be built through the factory lambda in
   * createAbility.
   */
  private constructor(context: TeclaContext, abilityName: String):super(context,abilityName)

  companion object {
    
    private const val TAG: String = "MemoryKVStorage[Tecla]"
      
    fun createAbility(context: TeclaContext): MemoryKVStorage {
        // The ability name "MemoryKVStorage" is used three times: here, in the constructor call
        // inside the lambda, and as the first argument of every dispatch call in the class. If it
        // is renamed, all three uses must change together.
        return BaseCallee.createAbility<MemoryKVStorage>(context,"MemoryKVStorage") {
            // Inside the factory, TeclaAPIRegisterCenter.startInit() runs before the instance is
            // constructed. This means registry setup comes first whenever BaseCallee invokes the
            // lambda.
            TeclaAPIRegisterCenter.startInit()
            MemoryKVStorage(context, "MemoryKVStorage")
        }
    }

  }

  /**
   * 同步获取key的值
   */
  fun getItem(params: MemoryKVStorageGetStorageParam): TeclaResult<String> = syncMethodWithResult("MemoryKVStorage", "getItem", params) { JsonUtils.decodeFromString<String>(it) }

  /**
   * 异步获取key的值
   */
  suspend fun getItemAsync(params: MemoryKVStorageGetStorageParam): TeclaResult<String> = suspendMethodWithResult("MemoryKVStorage", "getItem", params) { JsonUtils.decodeFromString<String>(it) }

  /**
   * 同步获取value对应的TTL
   */
  fun getItemTTL(params: MemoryKVStorageGetStorageParam): TeclaResult<Long> = syncMethodWithResult("MemoryKVStorage", "getItemTTL", params) { JsonUtils.decodeFromString<Long>(it) }

  /**
   * 异步获取value对应的TTL
   */
  suspend fun getItemTTLAsync(params: MemoryKVStorageGetStorageParam): TeclaResult<Long> = suspendMethodWithResult("MemoryKVStorage", "getItemTTL", params) { JsonUtils.decodeFromString<Long>(it) }

  /**
   * 同步删除value值
   */
  fun removeItem(params: MemoryKVStorageGetStorageParam): TeclaResult<Boolean> = syncMethodWithResult("MemoryKVStorage", "removeItem", params) { JsonUtils.decodeFromString<Boolean>(it) }

  /**
   * 异步删除value值
   */
  suspend fun removeItemAsync(params: MemoryKVStorageGetStorageParam): TeclaResult<Boolean> = suspendMethodWithResult("MemoryKVStorage", "removeItem", params) { JsonUtils.decodeFromString<Boolean>(it) }

  /**
   * 同步修改key的值
   */
  fun setItem(params: MemoryKVStorageStorageParam): TeclaResult<Boolean> = syncMethodWithResult("MemoryKVStorage", "setItem", params) { JsonUtils.decodeFromString<Boolean>(it) }

  /**
   * 异步修改key的值
   */
  suspend fun setItemAsync(params: MemoryKVStorageStorageParam): TeclaResult<Boolean> = suspendMethodWithResult("MemoryKVStorage", "setItem", params) { JsonUtils.decodeFromString<Boolean>(it) }

  /**
   * 同步修改value对应的TTL
   */
  fun setItemTTL(params: MemoryKVStorageStorageTTlParam): TeclaResult<Boolean> = syncMethodWithResult("MemoryKVStorage", "setItemTTL", params) { JsonUtils.decodeFromString<Boolean>(it) }

  /**
   * 异步修改value对应的TTL
   */
  suspend fun setItemTTLAsync(params: MemoryKVStorageStorageTTlParam): TeclaResult<Boolean> = suspendMethodWithResult("MemoryKVStorage", "setItemTTL", params) { JsonUtils.decodeFromString<Boolean>(it) }

}
