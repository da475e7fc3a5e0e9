/*
 * A no-argument Kotlin function whose invoke returns
 * FlashAppMyCreationActivity.dispatchBindViewsReady for the activity captured at construction. The
 * constructor and invoke both consult the static changeQuickRedirect before doing their own work.
 */
package com.pelrilia.leopard.mycreation.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public final class ActivityValueCallable implements kotlin.jvm.functions.Function0 {

  public ActivityValueCallable(com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationActivity paramFlashAppMyCreationActivity) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{paramFlashAppMyCreationActivity});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.activity = paramFlashAppMyCreationActivity;
  }

  @Override
  public final Object invoke() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
      // When a patch claims key "1", result.result is returned as is and dispatchBindViewsReady is
      // not called.
      if (result.isSupported) {
        return result.result;
      }
    }
    return com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationActivity.dispatchBindViewsReady(this.activity);
  }

  // Hot-patch redirect; when set, a patch may take over the calls above.
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Left null when patch ConstructorCode took over construction.
   */
  public com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationActivity activity;
}
