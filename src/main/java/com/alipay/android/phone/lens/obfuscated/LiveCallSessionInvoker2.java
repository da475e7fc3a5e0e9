/*
 * Binds a LiveCallSession to a Kotlin one-argument function whose meaning depends on the action
 * code. Code 0 passes a String to LiveCallContainerComponent.applyTopicGuideTag, code 1 passes a
 * String to hasTopicGuideTag, and any other code passes a PowerAlertEvent to
 * LiveCallSession.reportPowerAlert. invoke returns the result of the method it calls.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.livecall.container.LiveCallContainerComponent;
import com.pelrilia.leopard.livecall.session.LiveCallSession;
import com.pelrilia.leopard.livecall.utils.PowerAlertEvent;

import kotlin.jvm.functions.Function1;

public final class LiveCallSessionInvoker2 implements Function1 {

  public static ChangeQuickRedirect redirectTarget;
  public final int action;
  public final LiveCallSession session;

  public LiveCallSessionInvoker2(LiveCallSession session, int action) {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{session, Integer.valueOf(action)});
      if (code != null) {
        this.action = (Integer) code.getFieldValue(0);
        this.session = (LiveCallSession) code.getFieldValue(1);
        code.afterSuper(this);
        return;
      }
    }
    this.action = action;
    this.session = session;
  }

  @Override
  public final Object invoke(Object arg) {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null) {
      // A set redirect that reports support returns its own result, and no session method is
      // called.
      PatchProxyResult result = PatchProxy.proxy(arg, this, redirect, "1", Object.class, Object.class);
      if (result.isSupported) {
        return result.result;
      }
    }
    int action = this.action;
    // The expected argument type follows the code; a mismatched argument throws
    // ClassCastException, while a null passes the cast.
    if (action != 0) {
      if (action != 1) {
        return LiveCallSession.reportPowerAlert(session, (PowerAlertEvent) arg);
      }
      return LiveCallContainerComponent.hasTopicGuideTag(session, (String) arg);
    }
    return LiveCallContainerComponent.applyTopicGuideTag(session, (String) arg);
  }
}
