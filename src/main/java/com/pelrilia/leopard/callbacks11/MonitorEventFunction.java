/*
 * A one-argument function that takes an EventBuilder and returns MonitorPlugin.applyEventParams of
 * that builder and the JSONObject captured at construction. If a redirect in changeQuickRedirect
 * reports support, its result is returned instead.
 */
package com.pelrilia.leopard.callbacks11;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.MonitorPlugin;
import com.pelrilia.leopard.infra.monitor.api.event.EventBuilder;

import kotlin.jvm.functions.Function1;

public final class MonitorEventFunction implements Function1 {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The same JSONObject reference is used on every invoke, so one instance applies identical
   * params to each builder it is given.
   */
  public JSONObject params;

  public MonitorEventFunction(JSONObject jSONObject) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{jSONObject});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.params = jSONObject;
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
    // The argument must be an EventBuilder or null; any other type makes the cast throw
    // ClassCastException.
    return MonitorPlugin.applyEventParams(this.params, (EventBuilder) o);
  }
}
