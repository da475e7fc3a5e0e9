/*
 * Runnable that calls MusicDetailActivity.runSecondPostedTask for the activity captured at
 * construction. run checks the 2 bit of DexAOPCenter.sFlag. When the bit is set, it gives itself
 * to DexAOPEntry's Runnable proxy and returns. When it is clear, it calls __run_stub_private
 * directly, the same method the stub entry __run_stub reaches. If changeQuickRedirect is set, the
 * constructor and each method first offer the call to PatchProxy under their own key, and a
 * supported result stops there.
 */
package com.pelrilia.leopard.callbacks5;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.my.MusicDetailActivity;

public final class MusicDetailSecondRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
  public static ChangeQuickRedirect changeQuickRedirect;
  public MusicDetailActivity activity;

  public MusicDetailSecondRunnable(MusicDetailActivity activity) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // A non-null ConstructorCode returns early, so activity is not assigned on that path.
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
    // Under key "2", a supported result returns before runSecondPostedTask, so the activity task
    // does not run.
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
      return;
    }
    MusicDetailActivity.runSecondPostedTask(this.activity);
  }

  @Override
  public final void __run_stub() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // A supported key "1" result bypasses the private method and its key "2" check.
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
      // For example, sFlag 6 gives 6 & 2 = 2, so the call goes to the proxy and run returns. sFlag
      // 0 gives 0, so execution falls through to the direct call.
      if ((DexAOPCenter.sFlag & 2) != 0) {
        DexAOPEntry.java_lang_Runnable_run_proxy(MusicDetailSecondRunnable.class, this);
        return;
      }
      // Reached only when the flag bit is clear. __run_stub is skipped, so its key "1" redirect
      // plays no part here.
      this.__run_stub_private();
    } catch (Throwable undeclared$) {
      // Any throwable, checked or not, leaves run unwrapped through rethrow$.
      throw rethrow$(undeclared$);
    }
  }

  // Rethrows any throwable unchecked, without wrapping it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
