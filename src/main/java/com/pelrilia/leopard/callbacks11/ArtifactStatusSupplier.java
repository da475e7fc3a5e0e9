/*
 * A stateless no-argument function whose invoke returns ArtifactStatusEvent.supplyStatus(). If a
 * redirect in changeQuickRedirect reports the call as supported, the redirect's result is returned
 * instead.
 */
package com.pelrilia.leopard.callbacks11;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.ArtifactStatusEvent;

import kotlin.jvm.functions.Function0;

public final class ArtifactStatusSupplier implements Function0 {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The class has no fields to set, so without a redirect the constructor does nothing.
   */
  public ArtifactStatusSupplier() {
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
    return ArtifactStatusEvent.supplyStatus();
  }
}
