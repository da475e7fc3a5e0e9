/*
 * Defers a call to MainFragment.reportTabContentFirstFrame, passing the fragment, container, main
 * fragment, key and animated flag captured at construction. run first checks the static patch hook
 * and then either hands itself to the DexAOP runnable proxy or calls the private body directly.
 * __run_stub is the stub-interface entry into that same body. Each method, the constructor
 * included, returns early when changeQuickRedirect is set and the patch reports that it handled
 * the call.
 */
package com.pelrilia.leopard.callbacks3;

import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.MainFragment;

public final class MainFragmentAttachRunnable implements Runnable_run__stub, Runnable {
  public Fragment fragment;
  
  public FrameLayout container;
  
  public MainFragment mainFragment;
  
  public String key;
  
  public boolean animated;
  
  /**
   * When the patch returns constructor code, afterSuper runs on this instance and the return skips
   * the assignments below, so all five fields keep their defaults.
   */
  public MainFragmentAttachRunnable(Fragment fragment, FrameLayout container, MainFragment mainFragment, String key, boolean animated) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { fragment, container, mainFragment, key, Boolean.valueOf(animated) });
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.fragment = fragment;
    this.container = container;
    this.mainFragment = mainFragment;
    this.key = key;
    this.animated = animated;
  }
  
  /**
   * Private, so only __run_stub and run reach it, and both paths end at the same report call with
   * the captured arguments.
   */
  private final void __run_stub_private() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
      return;
    }
    MainFragment.reportTabContentFirstFrame(this.fragment, this.container, this.mainFragment, this.key, this.animated);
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
        // Example: sFlag 6 (binary 110) has bit 2 set, so the proxy path is taken; sFlag 5 (binary
        // 101) does not, so the body runs directly below.
        DexAOPEntry.java_lang_Runnable_run_proxy(MainFragmentAttachRunnable.class, this);
        return;
      }
      __run_stub_private();
    } catch (Throwable thrown) {
      // Checked throwables escape unchanged. The leading throw only satisfies the compiler,
      // because the helper itself always throws.
      throw rethrowUnchecked(thrown);
    }
  }
  
  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }
  
  /**
   * A static hook shared by every instance; while it is null, each method runs its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
