/*
 * Adapts MainFragment.addHomeGuideComponent to a one-argument Kotlin function. invoke casts its
 * argument to ComponentBuilder and returns whatever that call returns for the fragment captured at
 * construction.
 */
package com.pelrilia.leopard.callbacks3;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.MainFragment;
import com.pelrilia.leopard.component.api.ComponentBuilder;

import kotlin.jvm.functions.Function1;

public final class MainFragmentBuilderFunction implements Function1 {
  public MainFragment fragment;
  
  /**
   * If the patch returns constructor code, fragment is never assigned here.
   */
  public MainFragmentBuilderFunction(MainFragment fragment) {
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
  public final Object invoke(Object builder) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // A supported patch result replaces the builder call entirely, and is returned even when it
      // is null.
      PatchProxyResult proxyResult = PatchProxy.proxy(builder, this, redirect, "1", Object.class, Object.class);
      if (proxyResult.isSupported) {
        return proxyResult.result;
      }
    }
    // An argument that is not a ComponentBuilder fails here with ClassCastException.
    return MainFragment.addHomeGuideComponent(this.fragment, (ComponentBuilder) builder);
  }
  
  public static ChangeQuickRedirect changeQuickRedirect;
}
