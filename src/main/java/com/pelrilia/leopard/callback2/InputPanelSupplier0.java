/*
 * Kotlin no-argument function that binds one InputPanelComponent and, when invoked, passes it to
 * InputPanelComponent.showHomeCreateEntryPanelForThumb2. invoke first offers the call to
 * patchRedirect and returns the redirect's result if it supports the call.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

import kotlin.jvm.functions.Function0;

public final class InputPanelSupplier0 implements Function0 {

  // patch hook consulted before each method body
  public static ChangeQuickRedirect patchRedirect;

  /**
   * Assigned only in the constructor; it stays null if the constructor's redirect returns early.
   */
  public InputPanelComponent component;

  public InputPanelSupplier0(InputPanelComponent component) {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null) {
      ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[] { component });
      if (proxy != null) {
        proxy.afterSuper(this);
        return;
      }
    }

    this.component = component;
  }

  @Override
  public final Object invoke() {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "1", Object.class);
      if (proxyResult.isSupported) {
        return proxyResult.result;
      }
    }
    InputPanelComponent.showHomeCreateEntryPanelForThumb2(component);
    // Function0 must return an Object, so the call ends with Kotlin's Unit singleton instead of a
    // value.
    return kotlin.Unit.INSTANCE;
  }
}
