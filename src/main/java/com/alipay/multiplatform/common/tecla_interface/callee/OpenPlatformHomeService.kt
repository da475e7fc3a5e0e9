/*
 * Exposes home-screen app operations as a callable ability by forwarding each request to the
 * inherited TeclaBaseCallee helpers, passing the ability name "OpenPlatformHomeService", an
 * operation name and the shared OpenPlatformHomeServiceParams. Each operation comes as a pair: a
 * blocking method built on the sync helpers and a suspend "Async" method built on the suspend
 * helpers, both using the same operation name. Operations that answer yes or no hand the helper a
 * lambda that parses the reply text as a JSON boolean, while the rest return an untyped
 * TeclaResult. Instances are obtained only through the companion factory, which starts the API
 * register center before constructing the callee.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.api.BaseCallee
import com.alipay.multiplatform.common.tecla.api.TeclaBaseCallee
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclaResult
import com.alipay.multiplatform.common.tecla_interface.registry.TeclaAPIRegisterCenter
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api"
  ,ExportJarName = "api"
  ,Level = "base-component"
  ,Product = "API服务")
/**
 * The private constructor leaves the companion's createAbility as the only way to build an
 * instance, and the abilityName given to the superclass matches the first argument of every call
 * below.
 */
public class OpenPlatformHomeService private constructor(context: TeclaContext, abilityName: String) : TeclaBaseCallee(context,
    abilityName) {
  public fun addAppToHomeStageForInside(params: OpenPlatformHomeServiceParams): TeclaResult<Boolean> {
    // The lambda turns the reply string into the result value: a reply of true yields a
    // TeclaResult<Boolean> carrying true, while text that is not a JSON boolean makes
    // decodeFromString throw a SerializationException inside the lambda.
    return syncMethodWithResult("OpenPlatformHomeService", "addAppToHomeStageForInside", params) { s ->
      val json = Json { ignoreUnknownKeys = true }
      json.decodeFromString<Boolean>(s)
    }
  }

  public suspend fun addAppToHomeStageForInsideAsync(params: OpenPlatformHomeServiceParams):
      TeclaResult<Boolean> {
    // This uses the same operation name as the blocking variant, so both reach the same target and
    // differ only in suspending the calling coroutine instead of blocking it.
    return suspendMethodWithResult("OpenPlatformHomeService", "addAppToHomeStageForInside", params) { s ->
      val json = Json { ignoreUnknownKeys = true }
      json.decodeFromString<Boolean>(s)
    }
  }

  public fun addAppToHomeStageWithoutPermissionCheck(params: OpenPlatformHomeServiceParams):
      TeclaResult<Boolean> {
    return syncMethodWithResult("OpenPlatformHomeService", "addAppToHomeStageWithoutPermissionCheck", params) { s ->
      val json = Json { ignoreUnknownKeys = true }
      json.decodeFromString<Boolean>(s)
    }
  }

  public suspend fun addAppToHomeStageWithoutPermissionCheckAsync(params:
      OpenPlatformHomeServiceParams): TeclaResult<Boolean> {
    return suspendMethodWithResult("OpenPlatformHomeService", "addAppToHomeStageWithoutPermissionCheck", params) { s ->
      val json = Json { ignoreUnknownKeys = true }
      json.decodeFromString<Boolean>(s)
    }
  }

  public fun canAppAddToHomeStageWithAppId(params: OpenPlatformHomeServiceParams):
      TeclaResult<Boolean> {
    return syncMethodWithResult("OpenPlatformHomeService", "canAppAddToHomeStageWithAppId", params) { s ->
      val json = Json { ignoreUnknownKeys = true }
      json.decodeFromString<Boolean>(s)
    }
  }

  public suspend fun canAppAddToHomeStageWithAppIdAsync(params: OpenPlatformHomeServiceParams):
      TeclaResult<Boolean> {
    return suspendMethodWithResult("OpenPlatformHomeService", "canAppAddToHomeStageWithAppId", params) { s ->
      val json = Json { ignoreUnknownKeys = true }
      json.decodeFromString<Boolean>(s)
    }
  }

  public fun canAppAddToHomeWithoutPermissionCheck(params: OpenPlatformHomeServiceParams):
      TeclaResult<Boolean> {
    return syncMethodWithResult("OpenPlatformHomeService", "canAppAddToHomeWithoutPermissionCheck", params) { s ->
      val json = Json { ignoreUnknownKeys = true }
      json.decodeFromString<Boolean>(s)
    }
  }

  public suspend fun canAppAddToHomeWithoutPermissionCheckAsync(params:
      OpenPlatformHomeServiceParams): TeclaResult<Boolean> {
    return suspendMethodWithResult("OpenPlatformHomeService", "canAppAddToHomeWithoutPermissionCheck", params) { s ->
      val json = Json { ignoreUnknownKeys = true }
      json.decodeFromString<Boolean>(s)
    }
  }

  public fun clearHomeAppTag(params: OpenPlatformHomeServiceParams): TeclaResult<*> {
    // Operations without a reply payload use the WithoutResult helpers, so no decoder is supplied
    // and the result type stays TeclaResult<*>.
    return syncMethodWithoutResult("OpenPlatformHomeService", "clearHomeAppTag", params)
  }

  public suspend fun clearHomeAppTagAsync(params: OpenPlatformHomeServiceParams): TeclaResult<*>
      {
    return suspendMethodWithoutResult("OpenPlatformHomeService", "clearHomeAppTag", params)
  }

  public fun deleteComponentLog(params: OpenPlatformHomeServiceParams): TeclaResult<*> {
    return syncMethodWithoutResult("OpenPlatformHomeService", "deleteComponentLog", params)
  }

  public suspend fun deleteComponentLogAsync(params: OpenPlatformHomeServiceParams): TeclaResult<*>
      {
    return suspendMethodWithoutResult("OpenPlatformHomeService", "deleteComponentLog", params)
  }

  public fun needHomeAppTag(params: OpenPlatformHomeServiceParams): TeclaResult<Boolean> {
    return syncMethodWithResult("OpenPlatformHomeService", "needHomeAppTag", params) { s ->
      val json = Json { ignoreUnknownKeys = true }
      json.decodeFromString<Boolean>(s)
    }
  }

  public suspend fun needHomeAppTagAsync(params: OpenPlatformHomeServiceParams):
      TeclaResult<Boolean> {
    return suspendMethodWithResult("OpenPlatformHomeService", "needHomeAppTag", params) { s ->
      val json = Json { ignoreUnknownKeys = true }
      json.decodeFromString<Boolean>(s)
    }
  }

  public companion object {
    private val TAG: String = "OpenPlatformHomeService[Tecla]"

    public fun createAbility(context: TeclaContext): OpenPlatformHomeService {
      // The factory lambda calls TeclaAPIRegisterCenter.startInit() before the constructor, so
      // register-center setup always comes first whenever BaseCallee runs this lambda to create
      // the ability.
      return BaseCallee.Companion.createAbility(
          context, "OpenPlatformHomeService") {
        TeclaAPIRegisterCenter.startInit()
        OpenPlatformHomeService(context, "OpenPlatformHomeService")
      }
    }
  }
}
