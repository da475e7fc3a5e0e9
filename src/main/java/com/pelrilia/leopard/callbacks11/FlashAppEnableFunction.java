/*
 * A one-argument function that casts its argument to a fastjson JSONObject and returns
 * FlashAppPlugin.onEnableResult with the boolean captured at construction. A redirect in
 * changeQuickRedirect that supports the call returns its own result instead.
 */
package com.pelrilia.leopard.callbacks11;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FlashAppPlugin;

import kotlin.jvm.functions.Function1;

public final class FlashAppEnableFunction implements Function1 {
  public static ChangeQuickRedirect changeQuickRedirect;

  public boolean enabled;

  public FlashAppEnableFunction(boolean z) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Boolean.valueOf(z)});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.enabled = z;
  }

  @Override
  public final Object invoke(Object o) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(o, this, redirect, "1", Object.class, Object.class);
      if (result.isSupported) {
        return result.result;
      }
    }
    // A non-JSONObject argument throws ClassCastException, while a null argument passes the cast
    // and arrives as null.
    return FlashAppPlugin.onEnableResult(this.enabled, (JSONObject) o);
  }
}
