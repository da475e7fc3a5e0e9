/*
 * A stateless Kotlin no-argument function whose invoke returns MainFragment.ensureChatHistory(). A
 * supported result from the static patch hook replaces that call, so the MainFragment method then
 * never runs.
 */
package com.pelrilia.leopard.callbacks3;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.MainFragment;

import kotlin.jvm.functions.Function0;

public final class MainFragmentFourthSupplier implements Function0 {
  @Override
  public final Object invoke() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "1", Object.class);
      if (proxyResult.isSupported) {
        return proxyResult.result;
      }
    }
    return MainFragment.ensureChatHistory();
  }
  
  /**
   * There are no fields to set; only the patch check runs here.
   */
  public MainFragmentFourthSupplier() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
  }
  
  /**
   * Static patch hook shared by all instances; null sends invoke straight to MainFragment.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
