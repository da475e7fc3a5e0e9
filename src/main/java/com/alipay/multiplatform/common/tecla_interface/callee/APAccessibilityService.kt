/*
 * Exposes three accessibility operations as calls across the Tecla bridge: processing
 * accessibility info, announcing text, and asking whether a screen reader is on. Each operation
 * has a blocking and a suspending variant. Both pass the service name, the method name and the
 * params to base-class helpers, then decode the returned JSON string with kotlinx.serialization.
 * Instances come only from the companion's createAbility, because the constructor is private.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.json.Json

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.builtins.MapSerializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.api.BaseCallee
import com.alipay.multiplatform.common.tecla.api.TeclaBaseCallee
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclaResult
import com.alipay.multiplatform.common.tecla_interface.registry.TeclaAPIRegisterCenter
import kotlinx.serialization.json.JsonBuilder as f_2

@MpaasClassInfo(BundleName = "multiplatform-open-device-mpaas_open_device_api", ExportJarName = "api", Product = "开放设备API服务", Level = "base-component")
public class APAccessibilityService : TeclaBaseCallee {
  /**
   * 私有构造方法
   */
  private constructor(context: TeclaContext, namespace: String) : super(context, namespace)

  public companion object {
    private const val TAG: String = "APAccessibilityService[Tecla]"

    // The factory lambda starts TeclaAPIRegisterCenter initialization before it builds the
    // instance, so registration has begun before any method of the returned service can be used.
    public fun createAbility(context: TeclaContext): APAccessibilityService {
      return BaseCallee.createAbility(context, "APAccessibilityService") {
        TeclaAPIRegisterCenter.startInit()
        APAccessibilityService(context, "APAccessibilityService")
      }
    }

  }

  /** 处理无障碍信息 */
  public fun accessibilityInfoProcess(params: APAccessibilityServiceAccessibilityInfoProcessParams):
      TeclaResult<Map<String, String>> {
    // The lambda turns the raw result string into a map, for example {"a":"b"} becomes mapOf("a"
    // to "b"); a non-object result or non-string values make decodeFromString throw.
    return syncMethodWithResult("APAccessibilityService", "accessibilityInfoProcess", params) {
        result ->
      val json = Json { ignoreUnknownKeys = true }
      json.serializersModule
      // string-to-string map
      json.decodeFromString(MapSerializer(String.serializer(), String.serializer()), result) as Map<String, String>
    }
  }

  /** 处理无障碍信息 */
  public suspend fun accessibilityInfoProcessAsync(params:
      APAccessibilityServiceAccessibilityInfoProcessParams?): TeclaResult<Map<String, String>> {
    // Suspending counterpart under the same remote method name, but params may be null here.
    return suspendMethodWithResult("APAccessibilityService", "accessibilityInfoProcess", params) {
        result ->
      val json = Json { ignoreUnknownKeys = true }
      json.serializersModule
      // string-to-string map
      json.decodeFromString(MapSerializer(String.serializer(), String.serializer()), result) as Map<String, String>
    }
  }

  public fun announceText(params: APAccessibilityServiceAnnounceTextParams): TeclaResult<Boolean> {
    // A result string "true" decodes to true; any non-Boolean JSON throws during decoding.
    return syncMethodWithResult("APAccessibilityService", "announceText", params) { result ->
      val json = Json { ignoreUnknownKeys = true }
      json.serializersModule
      json.decodeFromString(Boolean.serializer(), result) as Boolean
    }
  }

  public suspend fun announceTextAsync(params: APAccessibilityServiceAnnounceTextParams?):
      TeclaResult<Boolean> {
    return suspendMethodWithResult("APAccessibilityService", "announceText", params) { result ->
      val json = Json { ignoreUnknownKeys = true }
      json.serializersModule
      json.decodeFromString(Boolean.serializer(), result) as Boolean
    }
  }

  /**
   * The call takes no arguments, so null is sent as params.
   */
  public fun isScreenReaderEnabled(): TeclaResult<Boolean> {
    return syncMethodWithResult("APAccessibilityService", "isScreenReaderEnabled", null) { result ->
      val json = Json { ignoreUnknownKeys = true }
      json.serializersModule
      json.decodeFromString(Boolean.serializer(), result) as Boolean
    }
  }

  /**
   * Suspending counterpart of isScreenReaderEnabled, decoded the same way.
   */
  public suspend fun isScreenReaderEnabledAsync(): TeclaResult<Boolean> {
    return suspendMethodWithResult("APAccessibilityService", "isScreenReaderEnabled", null) {
        result ->
      val json = Json { ignoreUnknownKeys = true }
      json.serializersModule
      json.decodeFromString(Boolean.serializer(), result) as Boolean
    }
  }

}
