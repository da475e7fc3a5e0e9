/*
 * A Kotlin function that holds another function and, on invoke, returns
 * FlashAppMyCreationPreviewCoordinator.invokeCallback applied to it. The constructor and invoke
 * each check the static patch redirect first.
 */
package com.pelrilia.leopard.mycreation.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public final class NestedCallableWrapper implements kotlin.jvm.functions.Function0 {

  public NestedCallableWrapper(kotlin.jvm.functions.Function0 paramFunction0) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{paramFunction0});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.callable = paramFunction0;
  }

  @Override
  public final Object invoke() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
      // A supported result short-circuits invoke, so the held function is not handed to
      // invokeCallback.
      if (result.isSupported) {
        return result.result;
      }
    }
    return com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationPreviewCoordinator.invokeCallback(this.callable);
  }

  // Hot-patch redirect; when set, a patch may take over the calls below.
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Stored without a null check. It remains unassigned if the constructor returns early for a
   * patch.
   */
  public kotlin.jvm.functions.Function0 callable;
}
