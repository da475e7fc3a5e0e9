/*
 * Routes taps on the favorites toolbar back control to FavoriteToolBarComponent.onBackClicked.
 * onClick hands the click to DexAOPEntry together with this listener, and __onClick_stub leads
 * through __onClick_stub_private to the component call. The constructor and each of the three
 * entry points first consult the static changeQuickRedirect, and stop when PatchProxy reports the
 * call as supported.
 */
package com.pelrilia.leopard.favorite.listener;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.favorite.component.FavoriteToolBarComponent;

public final class BackClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Target of the back action; assigned only on the constructor's own path and null otherwise.
   */
  public FavoriteToolBarComponent component;

  public BackClickListener(FavoriteToolBarComponent component) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
      // A non-null ConstructorCode means construction is taken over, so afterSuper runs and the
      // assignment below is skipped.
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.component = component;
  }

  private final void __onClick_stub_private(View v) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
      return;
    }
    // The static call takes the component as an argument, so a null component from the proxied
    // constructor reaches onBackClicked unchecked.
    FavoriteToolBarComponent.onBackClicked(component, v);
  }

  @Override
  public final void __onClick_stub(View v) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
      return;
    }
    __onClick_stub_private(v);
  }

  @Override
  public final void onClick(View v) {
    try {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
        return;
      }
      DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(BackClickListener.class, this, v);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  // Rethrows any throwable without wrapping it
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
