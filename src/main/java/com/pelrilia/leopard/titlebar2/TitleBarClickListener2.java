/*
 * Turns clicks on a view into calls to TitleBarView.onUserAvatarClicked for the title bar captured
 * at construction. onClick first asks the static changeQuickRedirect hook and then passes the
 * listener and the clicked view to DexAOPEntry's onClick proxy without testing any flag.
 * __onClick_stub is the stub-interface entry; it and __onClick_stub_private each repeat the hook
 * check, and the private method makes the TitleBarView call.
 */
package com.pelrilia.leopard.titlebar2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.view.TitleBarView;

public final class TitleBarClickListener2 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
  /**
   * Hook shared by every instance; null means no PatchProxy lookups occur.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  public TitleBarView titleBar;

  public TitleBarClickListener2(TitleBarView titleBar) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{titleBar});
      // If construction code comes back, afterSuper runs in its place and titleBar keeps its null
      // default.
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.titleBar = titleBar;
  }

  private final void __onClick_stub_private(View v) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // The hook can intercept at this level independently of onClick and __onClick_stub.
    if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
      return;
    }
    TitleBarView.onUserAvatarClicked(titleBar, v);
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
      // A supported hook result ends the click here, and the proxy below is not reached.
      if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
        return;
      }
      // Unlike the runnables in this package, there is no DexAOPCenter.sFlag test; the proxy is
      // always used.
      DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(TitleBarClickListener2.class, this, v);
    } catch (Throwable undeclared$) {
      // Checked and unchecked throwables alike leave onClick unchanged, even though the
      // OnClickListener signature declares none.
      throw rethrow$(undeclared$);
    }
  }

  // Throws any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // Because T is erased, the cast checks nothing and the caught object is rethrown itself.
    throw (T) thrown;
  }
}
