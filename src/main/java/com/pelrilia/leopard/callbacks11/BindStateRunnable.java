/*
 * A Runnable that passes a captured callback and flag to AlipayBindPlugin.notifyQuerySuccess.
 * run() first offers the call to a redirect. If bit value 2 of DexAOPCenter.sFlag is set, it then
 * hands itself to DexAOPEntry; otherwise it calls the private body directly. __run_stub reaches
 * the same body by another entry. Each of the three methods checks the redirect under its own key,
 * so a redirect can replace any one layer.
 */
package com.pelrilia.leopard.callbacks11;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.AlipayBindPlugin;

import kotlin.jvm.functions.Function1;

public final class BindStateRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
  public static ChangeQuickRedirect changeQuickRedirect;

  public Function1 callback;

  public boolean enabled;

  public BindStateRunnable(Function1 function1, boolean z) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{function1, Boolean.valueOf(z)});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.callback = function1;
    this.enabled = z;
  }
  private final void __run_stub_private() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
          return;
      }
      AlipayBindPlugin.notifyQuerySuccess(callback, enabled);
  }
  @Override
  public final void __run_stub() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
          return;
      }
      __run_stub_private();
  }
  @Override
  public final void run() {
      try {
          ChangeQuickRedirect redirect = changeQuickRedirect;
          if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
              return;
          }
          // Bit value 2 selects the proxy path: sFlag 3 (binary 11) takes it, while sFlag 1 runs
          // the body directly.
          if ((DexAOPCenter.sFlag & 2) != 0) {
              DexAOPEntry.java_lang_Runnable_run_proxy(BindStateRunnable.class, this);
              return;
          }
          __run_stub_private();
      } catch (Throwable throwable) {
          // run() cannot declare checked exceptions, so this lets one from the proxy path or the
          // body pass out as the same object.
          throw rethrow(throwable);
      }
  }

  // Rethrows any throwable unchecked, without wrapping it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
  }
}
