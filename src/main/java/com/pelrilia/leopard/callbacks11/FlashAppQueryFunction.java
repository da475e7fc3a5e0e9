/*
 * A stateless one-argument function that casts its input to JSONObject and returns
 * FlashAppPlugin.putBlocked of it. A redirect in changeQuickRedirect that reports support
 * short-circuits with its own result.
 */
package com.pelrilia.leopard.callbacks11;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FlashAppPlugin;

import kotlin.jvm.functions.Function1;

public final class FlashAppQueryFunction implements Function1 {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Only the redirect can act here; otherwise construction does nothing.
   */
  public FlashAppQueryFunction() {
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
  public final Object invoke(Object o) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(o, this, redirect, "1", Object.class, Object.class);
      if (result.isSupported) {
        return result.result;
      }
    }
    // Whatever putBlocked returns becomes the function's result, and the same input object is
    // passed on, since a cast does not copy it.
    return FlashAppPlugin.putBlocked((JSONObject) o);
  }
}
