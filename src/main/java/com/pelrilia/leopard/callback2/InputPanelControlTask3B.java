/*
 * Runnable that binds one InputPanelControlImpl and, when its body runs, calls
 * InputPanelControlImpl.handlerOvertimeNoStateStopASR with it. run checks DexAOPCenter.sFlag to
 * decide whether to give itself to DexAOPEntry or run the body directly. __run_stub, declared by
 * the stub interface, reaches the body without that check. The constructor and each method first
 * let patchRedirect take the call.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelControlImpl;

public final class InputPanelControlTask3B implements
    com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

  // patch hook consulted before each method body
  public static ChangeQuickRedirect patchRedirect;

  /**
   * Written only by the constructor; null if the constructor's redirect ends it before the
   * assignment.
   */
  public InputPanelControlImpl control;

  public InputPanelControlTask3B(InputPanelControlImpl control) {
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
    // The target is static, so the bound control is its argument.
    InputPanelControlImpl.handlerOvertimeNoStateStopASR(control);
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
      // With sFlag 7, 7 & 2 = 2 and the AOP route is used; with sFlag 4, 4 & 2 = 0 and the body
      // runs in place.
      DexAOPEntry.java_lang_Runnable_run_proxy(InputPanelControlTask3B.class, this);
    } else {
      __run_stub_private();
    }
  }
}
