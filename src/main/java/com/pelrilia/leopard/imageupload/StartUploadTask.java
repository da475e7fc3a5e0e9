/*
 * Runnable that calls StartUploadCallback.notifyUploadFailureWithToast with itemView. run hands
 * itself to DexAOPEntry when DexAOPCenter.sFlag has bit value 2 set, and otherwise calls the
 * private body. The stub interface's __run_stub calls that body as well. Keys "0" to "3" tie the
 * constructor, __run_stub, the body and run to the static changeQuickRedirect.
 */
package com.pelrilia.leopard.imageupload;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.widget.InputUploadImageItemView;
import com.pelrilia.leopard.chat.input.widget.StartUploadCallback;

/**
 * Runnable that passes itemView to StartUploadCallback.notifyUploadFailureWithToast. The same
 * instance can be posted again, because it keeps no per-run state beyond itemView.
 */
public final class StartUploadTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
  /**
   * Static, so one redirect applies to every instance; while it is null, each guard
   * short-circuits.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public  InputUploadImageItemView itemView;


  public StartUploadTask(InputUploadImageItemView itemView) {

    if (changeQuickRedirect != null) {
      // If a ConstructorCode is returned, itemView keeps its default of null.
      ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{itemView});
      if (constructorCode != null) {
        constructorCode.afterSuper(this);
        return;
      }
    }

    this.itemView = itemView;
  }

  private void __run_stub_private() {
    // This guard sits on the body itself, so it is checked on the direct path and through
    // __run_stub.
    if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
      return;
    }

    StartUploadCallback.notifyUploadFailureWithToast(this.itemView);
  }

  @Override
  public void __run_stub() {
    if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
      return;
    }

    __run_stub_private();
  }

  public void run() {

    if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
      return;
    }

    // Route through DexAOP when Runnable interception is switched on
    if ((DexAOPCenter.sFlag & 2) != 0) {
      // sFlag 3 & 2 = 2 takes this route; sFlag 0 or 1 gives 0, and the body runs below.
      DexAOPEntry.java_lang_Runnable_run_proxy(StartUploadTask.class, this);
      return;
    }

    // Only keys "3" and "2" are checked on this path.
    __run_stub_private();
  }

}
