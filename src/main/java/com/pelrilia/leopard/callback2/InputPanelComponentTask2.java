/*
 * Runnable that binds one InputPanelComponent and, when its body runs, passes it to
 * InputPanelComponent.onCameraSelectSuccess2. run tests DexAOPCenter.sFlag to decide whether to
 * hand itself to DexAOPEntry or to run the body in place. __run_stub, from the stub interface,
 * reaches the body without the flag test. The constructor and each method let patchRedirect take
 * the call before doing anything else.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class InputPanelComponentTask2 implements
    com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

  // patch hook consulted before each method body
  public static ChangeQuickRedirect patchRedirect;

  /**
   * Assigned once by the constructor; it stays null if the constructor's redirect takes over.
   */
  public InputPanelComponent component;

  public InputPanelComponentTask2(InputPanelComponent component) {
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

  private void __run_stub_private() {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
      return;
    }
    // The bound component is handed to the static target as its argument.
    InputPanelComponent.onCameraSelectSuccess2(component);
  }

  @Override
  public final void __run_stub() {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
      return;
    }
    __run_stub_private();
  }

  @Override
  public final void run() {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
      return;
    }
    // bit 2 of the AOP flags routes the call through the AOP proxy
    if ((DexAOPCenter.sFlag & 2) != 0) {
      // An sFlag of 2 or 3 has that bit set and takes this route; 0 or 1 gives 0 after the mask,
      // so the body runs directly.
      DexAOPEntry.java_lang_Runnable_run_proxy(InputPanelComponentTask2.class, this);
    } else {
      __run_stub_private();
    }
  }
}
