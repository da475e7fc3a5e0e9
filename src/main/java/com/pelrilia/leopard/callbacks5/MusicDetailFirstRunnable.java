/*
 * Runnable that calls MusicDetailActivity.runFirstPostedTask for the activity captured at
 * construction. run tests the 2 bit of DexAOPCenter.sFlag. If the bit is set, run hands itself to
 * DexAOPEntry's Runnable proxy and returns. If not, it calls __run_stub_private directly.
 * __run_stub is the stub interface's route into that same private method. When changeQuickRedirect
 * is set, each step first asks PatchProxy under its own key and stops if the result is supported.
 */
package com.pelrilia.leopard.callbacks5;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.my.MusicDetailActivity;

public final class MusicDetailFirstRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
  public static ChangeQuickRedirect changeQuickRedirect;
  public MusicDetailActivity activity;

  public MusicDetailFirstRunnable(MusicDetailActivity activity) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // A non-null ConstructorCode takes over and returns early, leaving activity unassigned.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.activity = activity;
  }

  private final void __run_stub_private() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // Under key "2", a supported result returns before runFirstPostedTask, so the activity task is
    // skipped.
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
      return;
    }
    MusicDetailActivity.runFirstPostedTask(this.activity);
  }

  @Override
  public final void __run_stub() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // A supported key "1" result bypasses the private method and its own key "2" check.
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
      // The mask 2 picks one bit of sFlag. For example, sFlag 3 gives 3 & 2 = 2, so the proxy path
      // runs and run returns. sFlag 1 gives 1 & 2 = 0, so execution falls through to the direct
      // call.
      if ((DexAOPCenter.sFlag & 2) != 0) {
        DexAOPEntry.java_lang_Runnable_run_proxy(MusicDetailFirstRunnable.class, this);
        return;
      }
      // When the flag bit is clear, the private method is called without going through __run_stub,
      // so a key "1" redirect does not apply on this path.
      this.__run_stub_private();
    } catch (Throwable undeclared$) {
      // Throwables leave run unwrapped through rethrow$, keeping their original type despite
      // Runnable declaring no checked exceptions.
      throw rethrow$(undeclared$);
    }
  }

  // Rethrows any throwable unchecked, without wrapping it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
