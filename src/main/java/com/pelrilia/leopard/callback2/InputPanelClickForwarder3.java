/*
 * Click listener that binds one InputPanelComponent and, when its body runs, passes that component
 * and the clicked view to InputPanelComponent.initCameraIcon2. onClick hands the listener and view
 * to DexAOPEntry instead of running the body. __onClick_stub, the method the stub interface
 * declares, runs the body through __onClick_stub_private. Before doing its own work, the
 * constructor and each method let patchRedirect take the call.
 */
package com.pelrilia.leopard.callback2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class InputPanelClickForwarder3 implements View.OnClickListener,
    View$OnClickListener_onClick_androidviewView_stub {

  // patch hook consulted before each method body
  public static ChangeQuickRedirect patchRedirect;

  /**
   * Written only by the constructor, so it remains null if the constructor's redirect ends it
   * early.
   */
  public InputPanelComponent component;

  public InputPanelClickForwarder3(InputPanelComponent component) {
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
    // The bound component is the first argument because the target is static.
    InputPanelComponent.initCameraIcon2(component, v);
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
    // Any click the redirect does not take goes to DexAOPEntry; there is no flag test as in the
    // Runnable tasks.
    DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(InputPanelClickForwarder3.class, this, v);
  }
}
