/*
 * Each onRefresh call passes the stored MyCollectionComponent and the triggering RefreshLayout to
 * MyCollectionComponent.onPullRefresh, unless the static changeQuickRedirect hook handles it
 * first.
 */
package com.pelrilia.leopard.favorite.listener;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.favorite.component.MyCollectionComponent;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class RefreshListener implements OnRefreshListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Null if construction was taken over by the proxy.
   */
  public MyCollectionComponent component;

  public RefreshListener(MyCollectionComponent component) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.component = component;
  }

  @Override
  public final void onRefresh(RefreshLayout it) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // The hook receives the layout argument with RefreshLayout.class, so a proxied handler sees
    // the same layout and can replace the call.
    if (redirect != null
        && PatchProxy.proxy(it, this, redirect, "1", RefreshLayout.class, void.class).isSupported) {
      return;
    }
    MyCollectionComponent.onPullRefresh(component, it);
  }
}
