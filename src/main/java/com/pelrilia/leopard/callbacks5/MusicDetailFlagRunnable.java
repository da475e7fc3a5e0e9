/*
 * Runnable that calls MusicDetailActivity.runWithFlag with the activity and a boolean flag, both
 * fixed at construction. run checks the 2 bit of DexAOPCenter.sFlag. When the bit is set, it
 * passes itself to DexAOPEntry's Runnable proxy; otherwise it calls __run_stub_private directly,
 * the same method __run_stub reaches for the stub interface. Whenever changeQuickRedirect is set,
 * the constructor and each method first offer the call to PatchProxy under keys "0" to "3", and a
 * supported result ends that step.
 */
package com.pelrilia.leopard.callbacks5;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.my.MusicDetailActivity;

public final class MusicDetailFlagRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
  public static ChangeQuickRedirect changeQuickRedirect;
  public boolean flag;
  public MusicDetailActivity activity;

  public MusicDetailFlagRunnable(MusicDetailActivity activity, boolean flag) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // The primitive flag is boxed with Boolean.valueOf so it fits the Object[] argument array. A
      // non-null ConstructorCode returns before either field is assigned.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity, Boolean.valueOf(flag)});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.activity = activity;
    this.flag = flag;
  }

  private final void __run_stub_private() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // Under key "2", a supported result returns before runWithFlag, so neither captured value
    // reaches the activity on this path.
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
      return;
    }
    MusicDetailActivity.runWithFlag(this.activity, this.flag);
  }

  @Override
  public final void __run_stub() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // A supported key "1" result skips the private method entirely, including its own key "2"
    // check.
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
      return;
    }
    this.__run_stub_private();
  }

  @Override
  public final void run() {
    try {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
        return;
      }
      // For example, sFlag 2 gives 2 & 2 = 2, so the proxy path is taken and run returns. sFlag 4
      // gives 4 & 2 = 0, so execution falls to the direct call.
      if ((DexAOPCenter.sFlag & 2) != 0) {
        DexAOPEntry.java_lang_Runnable_run_proxy(MusicDetailFlagRunnable.class, this);
        return;
      }
      // This direct path skips __run_stub, so a key "1" redirect is not consulted when the flag
      // bit is clear.
      this.__run_stub_private();
    } catch (Throwable undeclared$) {
      // rethrow$ rethrows any caught throwable unchanged, so checked exceptions escape run with
      // their original type.
      throw rethrow$(undeclared$);
    }
  }

  // Rethrows any throwable unchecked, without wrapping it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
