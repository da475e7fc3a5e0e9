/*
 * Adapts InputPanelComponent's static list-arrow builder to Kotlin's one-argument function type,
 * so it can be passed wherever a Function1 is expected. The class holds no state: invoke first
 * offers the call to patchRedirect, and otherwise hands its argument to the builder and returns
 * what the builder returns.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.InputPanelComponent;
import com.pelrilia.leopard.component.api.ComponentBuilder;

import kotlin.jvm.functions.Function1;

public final class InputPanelBuilderFunction1 implements Function1 {

  // patch hook consulted before each method body
  public static ChangeQuickRedirect patchRedirect;

  /**
   * If a redirect is set and its proxy comes back non-null, afterSuper gets the new instance and
   * the constructor ends early; with no fields, nothing is left unset.
   */
  public InputPanelBuilderFunction1() {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null) {
      ConstructorCode proxy = PatchProxy.proxy(redirect, "0");
      if (proxy != null) {
        proxy.afterSuper(this);
        return;
      }
    }
  }

  @Override
  public final Object invoke(Object callback) {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(callback, this, redirect, "1", Object.class, Object.class);
      if (proxyResult.isSupported) {
        return proxyResult.result;
      }
    }
    // The argument is cast to ComponentBuilder, so any other type throws ClassCastException; null
    // passes the cast and reaches the builder as null.
    return InputPanelComponent.buildListArrowComponent((ComponentBuilder) callback);
  }
}
