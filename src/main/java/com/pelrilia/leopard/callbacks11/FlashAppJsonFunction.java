/*
 * A stateless one-argument function that casts its input to JSONObject and returns
 * FlashAppPlugin.onJsonResult of it, unless a redirect in changeQuickRedirect handles the call
 * first.
 */
package com.pelrilia.leopard.callbacks11;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FlashAppPlugin;

import kotlin.jvm.functions.Function1;

public final class FlashAppJsonFunction implements Function1 {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The class holds no fields, so any instance behaves like any other.
   */
  public FlashAppJsonFunction() {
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
    // The cast accepts null and throws ClassCastException for any other type that is not a
    // JSONObject.
    return FlashAppPlugin.onJsonResult((JSONObject) o);
  }
}
