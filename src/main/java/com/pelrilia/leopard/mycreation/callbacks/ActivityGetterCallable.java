/*
 * A no-argument Kotlin function whose invoke returns whatever
 * FlashAppMyCreationActivity.enterDirectLaunchFullscreen2 returns for the activity captured at
 * construction. The constructor and invoke both check the static changeQuickRedirect first and
 * defer to a patch when one applies; in the constructor's case the activity is then never stored.
 */
package com.pelrilia.leopard.mycreation.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public final class ActivityGetterCallable implements kotlin.jvm.functions.Function0 {

  public ActivityGetterCallable(com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationActivity paramFlashAppMyCreationActivity) {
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
      // A supported patch result replaces the call entirely. result.result is returned as is, with
      // no cast or null check.
      if (result.isSupported) {
        return result.result;
      }
    }
    return com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationActivity.enterDirectLaunchFullscreen2(this.activity);
  }

  // Hot-patch redirect; when set, a patch may take over the calls below.
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Stays null when the constructor returns early through patch ConstructorCode.
   */
  public com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationActivity activity;
}
