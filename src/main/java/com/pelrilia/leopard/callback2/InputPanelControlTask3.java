/*
 * Runnable that binds one InputPanelControlImpl and, when its body runs, passes it to
 * InputPanelControlImpl.runMessageHandler. run uses DexAOPCenter.sFlag to choose between handing
 * itself to DexAOPEntry and calling the body directly. __run_stub, the stub interface's method,
 * goes to the body with no flag test. The constructor and every method start by offering the call
 * to patchRedirect.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelControlImpl;

public final class InputPanelControlTask3 implements
    com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

  // patch hook consulted before each method body
  public static ChangeQuickRedirect patchRedirect;

  /**
   * Set only in the constructor, so it remains null if the constructor's redirect returns early.
   */
  public InputPanelControlImpl control;

  public InputPanelControlTask3(InputPanelControlImpl control) {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null) {
      ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[] { control });
      if (proxy != null) {
        proxy.afterSuper(this);
        return;
      }
    }

    this.control = control;
  }

  private void __run_stub_private() {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
      return;
    }
    // The control is passed explicitly because the called method is static.
    InputPanelControlImpl.runMessageHandler(control);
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
      // For instance, sFlag 10 gives 10 & 2 = 2, so the call goes here; sFlag 8 gives 0, so the
      // body runs below.
      DexAOPEntry.java_lang_Runnable_run_proxy(InputPanelControlTask3.class, this);
    } else {
      __run_stub_private();
    }
  }
}
