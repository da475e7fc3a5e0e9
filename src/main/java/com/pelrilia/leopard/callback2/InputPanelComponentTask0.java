/*
 * Runnable that binds one InputPanelComponent and, when its body runs, calls
 * InputPanelComponent.onCloseInputPanelCameraAnimation2 with it. run reads DexAOPCenter.sFlag to
 * choose between handing itself to DexAOPEntry and running the body directly. __run_stub, declared
 * by the stub interface, goes to the body without that test. The constructor and every method
 * first offer the call to patchRedirect.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class InputPanelComponentTask0 implements
    com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

  // patch hook consulted before each method body
  public static ChangeQuickRedirect patchRedirect;

  /**
   * Set only in the constructor, and null if the constructor's redirect returns first.
   */
  public InputPanelComponent component;

  public InputPanelComponentTask0(InputPanelComponent component) {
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
    // The target is static, so the component is passed in as its argument.
    InputPanelComponent.onCloseInputPanelCameraAnimation2(component);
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
      // For example, an sFlag of 6 gives 6 & 2 = 2, so this route is taken; an sFlag of 5 gives 5
      // & 2 = 0, so the body runs directly below.
      DexAOPEntry.java_lang_Runnable_run_proxy(InputPanelComponentTask0.class, this);
    } else {
      __run_stub_private();
    }
  }
}
