/*
 * Adapts ClipboardShareLinkRecognizer.describeSelfShareRecord as a one-argument Kotlin function
 * object. It keeps no instance state, so one instance can serve any number of calls.
 */
package com.pelrilia.leopard.share.sharetoken;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function1;

public final class SelfShareRecordFunction implements Function1 {
  // Hot-patch redirect; when set, calls are routed through PatchProxy.
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * With no fields to assign, the unpatched path does nothing beyond the implicit super call.
   */
  public SelfShareRecordFunction() {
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
  public final Object invoke(Object record) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(record, this, redirect, "1", Object.class, Object.class);
      // A supported patch result wins, and the describer is skipped entirely.
      if (result.isSupported) {
        return result.result;
      }
    }
    // The argument is cast to SelfShareRecord, so any other type throws ClassCastException, while
    // null passes the cast and reaches the describer as null.
    return ClipboardShareLinkRecognizer.describeSelfShareRecord((ClipboardShareLinkRecognizer.SelfShareRecord) record);
  }
}
