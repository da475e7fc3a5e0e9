/*
 * Maps an API name to a ComponentTeclaInfo for the component framework. On the first call it
 * starts TeclaAPIRegisterCenter through reflection, once, under a lock on this object. It then
 * looks up the shortened name in TeclaApiInfoCenter and copies the model's class names, bundle and
 * lifestyle into the result.
 */
package com.alipay.multiplatform.common.tecla.componentService

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.common.logging.api.LoggerFactory
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.component.core.helper.ComponentTeclaInfo
import com.alipay.multiplatform.common.tecla.model.TeclaLifestyle
import com.alipay.multiplatform.common.tecla.registry.TeclaApiInfoCenter
import com.alipay.multiplatform.common.tecla_interface.registry.TeclaAPIRegisterCenter

@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_teclability",
    ExportJarName = "api",
    Level = "framework",
    Product = "tecla"
)
object TeclaComponentServiceManager {
  @JvmField
  var instantRunRedirect: ChangeQuickRedirect? = null
  private val TAG = "TeclaComponentServiceManager"
  /**
   * Set to true even when the reflective start-up throws, so a failed start-up is logged once and
   * never retried.
   */
  private var hasInit = false

  @JvmStatic
  val componentServiceFactory: ((api: String) -> ComponentTeclaInfo?) = fun(api: String): ComponentTeclaInfo? {
    val redirect = instantRunRedirect
    // When a redirect is set and PatchProxy reports the call as supported, its result replaces
    // everything below.
    if (redirect != null) {
      val PatchResult = PatchProxy.proxy(api, null, redirect, "3", String::class.java, ComponentTeclaInfo::class.java)
      if (PatchResult.isSupported) {
        return PatchResult.result as ComponentTeclaInfo?
      }
    }

    // Double-checked: the outer test skips the lock once started, and the inner one stops two
    // threads that both passed it from calling startInit twice.
    if (!hasInit) {
      synchronized(TeclaComponentServiceManager) {
        if (!hasInit) {
          try {
            // 通过反射提前初始化 API 注册中心
            val apiRegisterCenter = TeclaAPIRegisterCenter
            val apiRegisterCenterClass = TeclaAPIRegisterCenter::class.java
            val instanceField = apiRegisterCenterClass.getField("INSTANCE")
            val instance = instanceField.get(null)
            val method = apiRegisterCenterClass.getDeclaredMethod("startInit")
            method.isAccessible = true
            method.invoke(instance)
          } catch (e: Throwable) {
            LoggerFactory.getTraceLogger().error(TAG, e)
          }

          // Kept outside the try so both success and failure mark the start-up as done.
          hasInit = true
        }
      }
    }

    // 取类名最后一段，并去除掉其中的 Ability
    val apiInfoModel = TeclaApiInfoCenter.getAPIInfoModel(api.split(".").last().replace("Ability", ""))

    // For example, "a.b.ScanAbility" is looked up as "Scan". If no model is found the result is
    // null; isTeclaService is true only for the INSTANCE lifestyle.
    return apiInfoModel?.run {
      ComponentTeclaInfo(
              impClassName = impClassName,
              noOpClassName = noOpClassName,
              bundleName = apiBundleName,
              isTeclaService = lifestyle == TeclaLifestyle.INSTANCE
      )
    }
  }
}
