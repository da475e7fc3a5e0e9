/*
 * Runnable that binds one KeyboardWatcher and, when its body runs, passes it to
 * KeyboardWatcher.runClearShowingKeyboard. run reads DexAOPCenter.sFlag to decide whether to give
 * itself to DexAOPEntry or call the body in place. __run_stub, from the stub interface, reaches
 * the body with no flag test. The constructor and every method start by letting patchRedirect take
 * the call.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.KeyboardWatcher;

public final class KeyboardWatcherTask4 implements
    com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

  // patch hook consulted before each method body
  public static ChangeQuickRedirect patchRedirect;

  /**
   * Set once by the constructor; it stays null if the constructor's redirect takes over first.
   */
  public KeyboardWatcher watcher;

  public KeyboardWatcherTask4(KeyboardWatcher watcher) {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null) {
      ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[] { watcher });
      if (proxy != null) {
        proxy.afterSuper(this);
        return;
      }
    }

    this.watcher = watcher;
  }

  private void __run_stub_private() {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
      return;
    }
    // The watcher is passed in because the target is a static method.
    KeyboardWatcher.runClearShowingKeyboard(watcher);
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
      // An sFlag of 14 gives 14 & 2 = 2, so the call goes here; an sFlag of 12 gives 0, so the
      // body runs below.
      DexAOPEntry.java_lang_Runnable_run_proxy(KeyboardWatcherTask4.class, this);
    } else {
      __run_stub_private();
    }
  }
}
