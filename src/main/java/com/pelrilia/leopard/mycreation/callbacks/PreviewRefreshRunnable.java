/*
 * A Runnable that calls FlashAppMyCreationPreviewCoordinator.refreshPreview with a coordinator, a
 * string, a FlashAppInfoVOPB and an int, all captured at construction. run checks the static patch
 * redirect first. It then hands itself to DexAOPEntry when the bit with value 2 of
 * DexAOPCenter.sFlag is set, and otherwise calls __run_stub_private. __run_stub, from the
 * Runnable_run__stub interface, adds a separate redirect check before the same private method. A
 * patched constructor leaves all four fields unset, and index then keeps its default of 0.
 */
package com.pelrilia.leopard.mycreation.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class PreviewRefreshRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, java.lang.Runnable {

  public PreviewRefreshRunnable(com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationPreviewCoordinator paramFlashAppMyCreationPreviewCoordinator, String paramString, com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB paramFlashAppInfoVOPB, int paramInt) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // The int is boxed because the proxy takes an Object array. For example, paramInt 3 becomes
      // Integer.valueOf(3) at index 3 of the array.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{paramFlashAppMyCreationPreviewCoordinator, paramString, paramFlashAppInfoVOPB, Integer.valueOf(paramInt)});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.coordinator = paramFlashAppMyCreationPreviewCoordinator;
    this.url = paramString;
    this.info = paramFlashAppInfoVOPB;
    this.index = paramInt;
  }

  private final void __run_stub_private() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // Key "2" covers only the refreshPreview call. A supported result here lets the outer methods
    // return normally.
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
      return;
    }
    com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationPreviewCoordinator.refreshPreview(this.coordinator, this.url, this.info, this.index);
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
        DexAOPEntry.java_lang_Runnable_run_proxy(PreviewRefreshRunnable.class, this);
        return;
      }
      __run_stub_private();
    } catch (Throwable undeclared$) {
      // rethrow$ rethrows the original throwable, so checked exceptions from refreshPreview leave
      // run unwrapped.
      throw rethrow$(undeclared$);
    }
  }

  // Rethrows any throwable unchanged without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }

  // Hot-patch redirect; when set, a patch may take over the calls above.
  public static ChangeQuickRedirect changeQuickRedirect;
  public com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationPreviewCoordinator coordinator;
  public String url;
  public com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB info;
  /**
   * Passed to refreshPreview as the fourth argument. It is 0 when the constructor took the patch
   * path, because int fields default to 0.
   */
  public int index;
}
