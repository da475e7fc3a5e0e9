/*
 * Kotlin no-argument function with no state that returns
 * InputPanelComponent.createScrollIndicator(), unless patchRedirect takes the call and supplies
 * its own result.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

import kotlin.jvm.functions.Function0;

public final class InputPanelSupplier2 implements Function0 {

  // patch hook consulted before each method body
  public static ChangeQuickRedirect patchRedirect;

  public InputPanelSupplier2() {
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
  public final Object invoke() {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "1", Object.class);
      if (proxyResult.isSupported) {
        return proxyResult.result;
      }
    }
    // Each invoke calls the factory again, so this function keeps no object between calls.
    return InputPanelComponent.createScrollIndicator();
  }
}
