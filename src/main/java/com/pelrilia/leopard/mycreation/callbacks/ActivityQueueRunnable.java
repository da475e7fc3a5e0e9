/*
 * Wraps a call to FlashAppMyCreationActivity.dispatchMaybeDispatchPreviewZoomIn as a Runnable,
 * using the activity passed in at construction. run consults the static patch redirect and then
 * either routes through DexAOPEntry, when bit value 2 of DexAOPCenter.sFlag is set, or goes
 * straight to __run_stub_private. __run_stub, required by the Runnable_run__stub interface,
 * performs its own redirect check and reaches the same private method. A patched constructor
 * returns early and leaves the activity field unset.
 */
package com.pelrilia.leopard.mycreation.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class ActivityQueueRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, java.lang.Runnable {

  public ActivityQueueRunnable(com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationActivity paramFlashAppMyCreationActivity) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{paramFlashAppMyCreationActivity});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.activity = paramFlashAppMyCreationActivity;
  }

  private final void __run_stub_private() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // Key "2" belongs to this private method alone, so a patch claiming it suppresses just the
    // zoom dispatch while run and __run_stub complete normally.
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
      return;
    }
    com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationActivity.dispatchMaybeDispatchPreviewZoomIn(this.activity);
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
      // Routed through the AOP entry when run hooks are enabled.
      if ((DexAOPCenter.sFlag & 2) != 0) {
        DexAOPEntry.java_lang_Runnable_run_proxy(ActivityQueueRunnable.class, this);
        return;
      }
      __run_stub_private();
    } catch (Throwable undeclared$) {
      // The throwable is rethrown as is rather than wrapped, so a checked exception from the
      // dispatch propagates out of run unchanged.
      throw rethrow$(undeclared$);
    }
  }

  // Rethrows any throwable unchanged without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }

  // Hot-patch redirect; when set, a patch may take over the calls above.
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Only __run_stub_private reads this field. It remains null when patch ConstructorCode took over
   * construction.
   */
  public com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationActivity activity;
}
