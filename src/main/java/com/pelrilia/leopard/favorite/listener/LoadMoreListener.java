/*
 * Responds to the adapter's load-more request by calling MyCollectionComponent.reloadFirstPage on
 * the stored component, unless the static changeQuickRedirect hook handles the call first.
 */
package com.pelrilia.leopard.favorite.listener;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.favorite.component.MyCollectionComponent;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

  public static ChangeQuickRedirect changeQuickRedirect;
  public MyCollectionComponent component;

  public LoadMoreListener(MyCollectionComponent component) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // If the proxy returns a ConstructorCode, afterSuper runs and component stays null, which
      // reloadFirstPage then receives.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.component = component;
  }

  @Override
  public final void onLoadMoreRequested() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // The hook is given no arguments besides this listener, since onLoadMoreRequested takes none.
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
      return;
    }
    MyCollectionComponent.reloadFirstPage(component);
  }
}
