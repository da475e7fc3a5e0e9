/*
 * A Kotlin no-argument function that returns MainFragment.getHomeGuidePopComponent for the
 * fragment captured at construction. When the static patch hook reports the call as supported, its
 * result is returned instead.
 */
package com.pelrilia.leopard.callbacks3;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.MainFragment;

import kotlin.jvm.functions.Function0;

public final class MainFragmentFieldSupplier implements Function0 {
  public MainFragment fragment;
  
  /**
   * If patch constructor code runs afterSuper, the assignment is skipped and fragment stays null.
   */
  public MainFragmentFieldSupplier(MainFragment fragment) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { fragment });
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.fragment = fragment;
  }
  
  @Override
  public final Object invoke() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "1", Object.class);
      if (proxyResult.isSupported) {
        return proxyResult.result;
      }
    }
    // The fragment passed along is whatever the constructor stored, null included.
    return MainFragment.getHomeGuidePopComponent(this.fragment);
  }
  
  public static ChangeQuickRedirect changeQuickRedirect;
}
