/*
 * Wraps a LiveCallRealtimeActivityGuideController action as a Kotlin no-argument function. Action
 * 0 calls hideHostIfEmpty and any other code calls acknowledgeAndDismiss, each with the stored
 * controller. invoke returns whatever that static method returns, unless a set redirect reports
 * support and answers with its own result.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityGuideController;

import kotlin.jvm.functions.Function0;

public final class GuideControllerInvoker implements Function0 {

  public static ChangeQuickRedirect redirectTarget;
  public final int action;
  public final LiveCallRealtimeActivityGuideController controller;

  public GuideControllerInvoker(LiveCallRealtimeActivityGuideController controller, int action) {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null) {
      // A non-null ConstructorCode from a set redirect supplies both fields, action from slot 0
      // and controller from slot 1.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{controller, Integer.valueOf(action)});
      if (code != null) {
        this.action = (Integer) code.getFieldValue(0);
        this.controller = (LiveCallRealtimeActivityGuideController) code.getFieldValue(1);
        code.afterSuper(this);
        return;
      }
    }
    this.action = action;
    this.controller = controller;
  }

  @Override
  public final Object invoke() {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
      if (result.isSupported) {
        return result.result;
      }
    }
    // Only 0 is tested, so codes 1, 2 and -1 all lead to acknowledgeAndDismiss.
    if (action != 0) {
      return LiveCallRealtimeActivityGuideController.acknowledgeAndDismiss(controller);
    }
    return LiveCallRealtimeActivityGuideController.hideHostIfEmpty(controller);
  }
}
