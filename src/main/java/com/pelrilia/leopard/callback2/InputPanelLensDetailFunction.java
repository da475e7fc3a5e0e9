/*
 * Adapts InputPanelComponent's static lens-detail builder to Kotlin's one-argument function type
 * by binding an InputPanelLensDetailControl up front. When invoke runs, it first offers the call
 * to patchRedirect, and otherwise passes the bound control together with its argument to the
 * builder. It returns the builder's result.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.InputPanelComponent;
import com.pelrilia.leopard.chat.input.lensdetail.InputPanelLensDetailControl;
import com.pelrilia.leopard.component.api.ComponentBuilder;

import kotlin.jvm.functions.Function1;

public final class InputPanelLensDetailFunction implements Function1 {

  // patch hook consulted before each method body
  public static ChangeQuickRedirect patchRedirect;

  /**
   * Set only by the constructor, so it is null if the constructor's redirect takes over first.
   */
  public InputPanelLensDetailControl detailControl;

  public InputPanelLensDetailFunction(InputPanelLensDetailControl detailControl) {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null) {
      ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[] { detailControl });
      if (proxy != null) {
        proxy.afterSuper(this);
        return;
      }
    }

    this.detailControl = detailControl;
  }

  @Override
  public final Object invoke(Object callback) {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null) {
      // When the redirect supports the call, its result replaces the builder's, and the builder is
      // not called at all.
      PatchProxyResult proxyResult = PatchProxy.proxy(callback, this, redirect, "1", Object.class, Object.class);
      if (proxyResult.isSupported) {
        return proxyResult.result;
      }
    }
    // The argument must be a ComponentBuilder or null; any other type makes the cast throw
    // ClassCastException.
    return InputPanelComponent.buildLensDetailComponent(detailControl, (ComponentBuilder) callback);
  }
}
