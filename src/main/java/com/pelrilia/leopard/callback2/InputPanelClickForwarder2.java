/*
 * Click listener that binds one InputPanelComponent and, when its body runs, calls
 * InputPanelComponent.getOrInflateRealtimeAniHostLayout2 with that component and the clicked view.
 * onClick does not call the body directly but passes the listener and view to DexAOPEntry.
 * __onClick_stub, declared by the stub interface, reaches the body through __onClick_stub_private.
 * The constructor and each method begin by offering the call to patchRedirect.
 */
package com.pelrilia.leopard.callback2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class InputPanelClickForwarder2 implements View.OnClickListener,
    View$OnClickListener_onClick_androidviewView_stub {

  // patch hook consulted before each method body
  public static ChangeQuickRedirect patchRedirect;

  /**
   * Assigned only in the constructor; it is left null when the constructor's redirect returns
   * before the assignment.
   */
  public InputPanelComponent component;

  public InputPanelClickForwarder2(InputPanelComponent component) {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null) {
      ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[] { component });
      if (proxy != null) {
        proxy.afterSuper(this);
        return;
      }
    }

    this.component = component;
  }

  private void __onClick_stub_private(View v) {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
      return;
    }
    // The component is passed explicitly because the called method is static.
    InputPanelComponent.getOrInflateRealtimeAniHostLayout2(component, v);
  }

  @Override
  public final void __onClick_stub(View v) {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
      return;
    }
    __onClick_stub_private(v);
  }

  @Override
  public final void onClick(View v) {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
      return;
    }
    // No flag check here: any click not taken by the redirect is handed to DexAOPEntry together
    // with this class.
    DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(InputPanelClickForwarder2.class, this, v);
  }
}
