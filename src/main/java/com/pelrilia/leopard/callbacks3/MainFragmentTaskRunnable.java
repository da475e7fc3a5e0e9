/*
 * Defers MainFragment.handleWindowFocusChanged for the fragment captured at construction until the
 * runnable executes. run checks the static patch hook and then either hands itself to the DexAOP
 * runnable proxy or calls the private body directly; __run_stub enters the same body. Every method
 * returns early when the patch reports that it handled the call.
 */
package com.pelrilia.leopard.callbacks3;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.MainFragment;

public final class MainFragmentTaskRunnable implements Runnable_run__stub, Runnable {
  public MainFragment fragment;
  
  /**
   * If the patch supplies constructor code, afterSuper runs and fragment stays null.
   */
  public MainFragmentTaskRunnable(MainFragment fragment) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { fragment });
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.fragment = fragment;
  }
  
  /**
   * Only run and __run_stub call this private body, so both routes reach the same handler.
   */
  private final void __run_stub_private() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
      return;
    }
    MainFragment.handleWindowFocusChanged(this.fragment);
  }
  
  @Override
  public final void __run_stub() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
      return;
    }
    __run_stub_private();
  }
  
  @Override
  public final void run() {
    try {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
        return;
      }
      // Route through the AOP proxy when the runnable hook is enabled
      if ((DexAOPCenter.sFlag & 2) != 0) {
        // Example: sFlag 2 sets bit 2 and takes this proxy path; sFlag 1 leaves it clear and falls
        // through to the direct call.
        DexAOPEntry.java_lang_Runnable_run_proxy(MainFragmentTaskRunnable.class, this);
        return;
      }
      __run_stub_private();
    } catch (Throwable thrown) {
      // Checked throwables pass through undeclared; the throw keyword only satisfies the compiler,
      // since the helper never returns.
      throw rethrowUnchecked(thrown);
    }
  }
  
  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }
  
  /**
   * Static patch hook; while it is null, each method runs its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
