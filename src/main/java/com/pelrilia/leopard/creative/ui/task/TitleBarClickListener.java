/*
 * Sends clicks to TitleBarComponent.onViewClick along with the stored title bar. onClick passes
 * the click to DexAOPEntry. The private body runs from __onClick_stub, the method of the
 * implemented stub interface. When the static changeQuickRedirect is set, it is asked first at
 * each step under keys "0" to "3".
 */
package com.pelrilia.leopard.creative.ui.task;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.component.TitleBarComponent;

public final class TitleBarClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
  public static ChangeQuickRedirect changeQuickRedirect;

  public   TitleBarComponent titleBar;


  public TitleBarClickListener(TitleBarComponent titleBar) {

    if (changeQuickRedirect != null) {
      // A returned ConstructorCode takes over the constructor, leaving titleBar null.
      ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{titleBar});
      if (constructorCode != null) {
        constructorCode.afterSuper(this);
        return;
      }
    }

    this.titleBar = titleBar;
  }

  private void __onClick_stub_private(View view) {
    if (changeQuickRedirect != null && PatchProxy.proxy(view, this, changeQuickRedirect, "2", View.class, Void.TYPE).isSupported) {
      return;
    }

    // Passing the view through means one instance can be set on several views and onViewClick
    // still gets the one clicked.
    TitleBarComponent.onViewClick(this.titleBar, view);
  }

  @Override
  public void __onClick_stub(View view) {
    if (changeQuickRedirect != null && PatchProxy.proxy(view, this, changeQuickRedirect, "1", View.class, Void.TYPE).isSupported) {
      return;
    }

    __onClick_stub_private(view);
  }

  public void onClick(View view) {

    // If key "3" is claimed, the click never reaches DexAOPEntry.
    if (changeQuickRedirect != null && PatchProxy.proxy(view, this, changeQuickRedirect, "3", View.class, Void.TYPE).isSupported) {
      return;
    }

    // Clicks are always dispatched through DexAOP
    DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(TitleBarClickListener.class, this, view);
  }

}
