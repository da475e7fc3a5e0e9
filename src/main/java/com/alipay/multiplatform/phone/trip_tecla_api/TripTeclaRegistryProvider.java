/*
 * Supplies a registry on demand: each invoke returns whatever
 * Tecla_trip_tecla_api_RegistryKt.createRegistry produces, and nothing is cached here, so repeated
 * calls run createRegistry again. The class holds no state of its own. The constructor and invoke
 * only give PatchProxy the chance to take over.
 */
package com.alipay.multiplatform.phone.trip_tecla_api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.common.tecla_interface.registry.Tecla_trip_tecla_api_RegistryKt;

import kotlin.jvm.functions.Function0;

public final class TripTeclaRegistryProvider implements Function0<Object> {

  // Installed by the hot-patch runtime; when set, calls are routed through PatchProxy.
  public static ChangeQuickRedirect changeQuickRedirect;

  public TripTeclaRegistryProvider() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
  }

  @Override
  public final Object invoke() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
      if (result.isSupported) {
        return result.result;
      }
    }
    // Reached only when no redirect is installed or the patch reports it does not support this
    // call.
    return Tecla_trip_tecla_api_RegistryKt.createRegistry();
  }
}
