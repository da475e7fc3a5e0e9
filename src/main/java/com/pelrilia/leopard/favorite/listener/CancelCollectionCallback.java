/*
 * Wraps a FavoriteToolBarComponent as a no-argument Kotlin Function0 whose invoke returns the
 * result of FavoriteToolBarComponent.onFinishRequested for that component.
 */
package com.pelrilia.leopard.favorite.listener;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.favorite.component.FavoriteToolBarComponent;

import kotlin.jvm.functions.Function0;

public final class CancelCollectionCallback implements Function0 {
  public static ChangeQuickRedirect changeQuickRedirect;
  public FavoriteToolBarComponent component;

  public CancelCollectionCallback(FavoriteToolBarComponent component) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    // Left null if the proxied constructor returned early, in which case invoke passes null on.
    this.component = component;
  }

  @Override
  public final Object invoke() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // When the proxy supports the call, its result object replaces the component's return value;
      // otherwise the normal call below runs.
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
      if (result.isSupported) {
        return result.result;
      }
    }
    return FavoriteToolBarComponent.onFinishRequested(component);
  }
}
