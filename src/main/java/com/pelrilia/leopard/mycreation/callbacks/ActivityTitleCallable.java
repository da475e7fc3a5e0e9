/*
 * A no-argument Kotlin function that returns FlashAppMyCreationActivity.applyTitle for the
 * activity and string captured at construction, passed in that order. The constructor gives both
 * arguments to the patch proxy. If the proxy returns ConstructorCode, neither field is assigned.
 * invoke likewise defers to a patch before making the call.
 */
package com.pelrilia.leopard.mycreation.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public final class ActivityTitleCallable implements kotlin.jvm.functions.Function0 {

  public ActivityTitleCallable(com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationActivity paramFlashAppMyCreationActivity, String paramString) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{paramFlashAppMyCreationActivity, paramString});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.activity = paramFlashAppMyCreationActivity;
    this.text = paramString;
  }

  @Override
  public final Object invoke() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
      // A supported patch result is returned directly and applyTitle is not called.
      if (result.isSupported) {
        return result.result;
      }
    }
    return com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationActivity.applyTitle(this.activity, this.text);
  }

  // Hot-patch redirect; when set, a patch may take over the calls below.
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Passed as the first argument to applyTitle.
   */
  public com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationActivity activity;
  /**
   * Passed unchanged as the second argument. Null is passed through as is, since nothing checks it
   * here.
   */
  public String text;
}
