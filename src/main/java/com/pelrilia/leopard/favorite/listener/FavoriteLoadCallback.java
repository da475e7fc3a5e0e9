/*
 * Adapts FavoriteHelperComponent.onDetailQueried to a two-argument Kotlin Function2, so a caller
 * can pass a Boolean and a FavoriteDetailQueryResultPB and get back the component's return value.
 */
package com.pelrilia.leopard.favorite.listener;

import com.alipay.cognicore.biz.service.rpc.favorite.result.FavoriteDetailQueryResultPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.favorite.component.FavoriteHelperComponent;

import kotlin.jvm.functions.Function2;

public final class FavoriteLoadCallback implements Function2 {
  public static ChangeQuickRedirect changeQuickRedirect;
  public FavoriteHelperComponent component;

  public FavoriteLoadCallback(FavoriteHelperComponent component) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    // Null when the proxied constructor returned early.
    this.component = component;
  }

  @Override
  public final Object invoke(Object o, Object o2) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      Object[] args = new Object[]{o, o2, Object.class, Object.class, Object.class};
      PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
      if (result.isSupported) {
        return result.result;
      }
    }
    // The casts are checked only at run time: a first argument that is not a Boolean, or a second
    // that is not a FavoriteDetailQueryResultPB, throws ClassCastException, while nulls pass
    // through.
    return FavoriteHelperComponent.onDetailQueried(component, (Boolean) o, (FavoriteDetailQueryResultPB) o2);
  }
}
