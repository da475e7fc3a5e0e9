package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.api.BaseCallee
import com.alipay.multiplatform.common.tecla.api.TeclaBaseCallee
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclaResult
import com.alipay.multiplatform.common.tecla_interface.registry.TeclaAPIRegisterCenter
import x.b7.i
import x.b7.v2
import x.b7.z0
import x.c7.f_2
import x.c7.x_2

@MpaasClassInfo(BundleName = "multiplatform-open-device-mpaas_open_device_api", ExportJarName = "api", Product = "开放设备API服务", Level = "base-component")
public class APAccessibilityService : TeclaBaseCallee {
  /**
   * 私有构造方法
   */
  private constructor(context: TeclaContext, namespace: String) : super(context, namespace)

  public companion object {
    private const val TAG: String = "APAccessibilityService[Tecla]"

    // The constructor is private, so this is the only way to get an instance; it passes the same
    // namespace string as the constructor call below.
    public fun createAbility(context: TeclaContext): APAccessibilityService {
      return BaseCallee.createAbility(context, "APAccessibilityService") {
        // Registry initialisation runs inside the factory block, before the instance is built.
        TeclaAPIRegisterCenter.startInit()
        APAccessibilityService(context, "APAccessibilityService")
      }
    }

  }

  /** 处理无障碍信息 */
  public fun accessibilityInfoProcess(params: APAccessibilityServiceAccessibilityInfoProcessParams):
      TeclaResult<Map<String, String>> {
    // The block turns the raw result into the declared return type, building a fresh decoder on
    // every call.
    return syncMethodWithResult("APAccessibilityService", "accessibilityInfoProcess", params) {
        result ->
      val json = x_2.b(null, { builder: f_2 -> builder.h(true) }, 1, null)
      json.a()
      // string-to-string map
      json.f(z0(v2.a, v2.a), result) as Map<String, String>
    }
  }

  /** 处理无障碍信息 */
  public suspend fun accessibilityInfoProcessAsync(params:
      APAccessibilityServiceAccessibilityInfoProcessParams?): TeclaResult<Map<String, String>> {
    // This uses the same method name as the blocking call, with no suffix, so both reach one
    // handler. Params may be null here, unlike in the blocking version.
    return suspendMethodWithResult("APAccessibilityService", "accessibilityInfoProcess", params) {
        result ->
      val json = x_2.b(null, { builder: f_2 -> builder.h(true) }, 1, null)
      json.a()
      // string-to-string map
      json.f(z0(v2.a, v2.a), result) as Map<String, String>
    }
  }

  public fun announceText(params: APAccessibilityServiceAnnounceTextParams): TeclaResult<Boolean> {
    return syncMethodWithResult("APAccessibilityService", "announceText", params) { result ->
      val json = x_2.b(null, { builder: f_2 -> builder.h(true) }, 1, null)
      json.a()
      // The cast throws ClassCastException if the decoded value is not a Boolean.
      json.f(i.a, result) as Boolean
    }
  }

  public suspend fun announceTextAsync(params: APAccessibilityServiceAnnounceTextParams?):
      TeclaResult<Boolean> {
    return suspendMethodWithResult("APAccessibilityService", "announceText", params) { result ->
      val json = x_2.b(null, { builder: f_2 -> builder.h(true) }, 1, null)
      json.a()
      json.f(i.a, result) as Boolean
    }
  }

  public fun isScreenReaderEnabled(): TeclaResult<Boolean> {
    // This method takes no parameters, so null is passed in their place.
    return syncMethodWithResult("APAccessibilityService", "isScreenReaderEnabled", null) { result ->
      val json = x_2.b(null, { builder: f_2 -> builder.h(true) }, 1, null)
      json.a()
      json.f(i.a, result) as Boolean
    }
  }

  public suspend fun isScreenReaderEnabledAsync(): TeclaResult<Boolean> {
    return suspendMethodWithResult("APAccessibilityService", "isScreenReaderEnabled", null) {
        result ->
      val json = x_2.b(null, { builder: f_2 -> builder.h(true) }, 1, null)
      json.a()
      json.f(i.a, result) as Boolean
    }
  }

}
