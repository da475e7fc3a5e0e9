/*
 * Runnable whose body hands itemView to ImageUnderstandCallback. run chooses between DexAOPEntry
 * and the private body using bit value 2 of DexAOPCenter.sFlag. The stub interface's __run_stub
 * also calls that body.
 */
package com.pelrilia.leopard.imageupload;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.widget.InputUploadImageItemView;
import com.pelrilia.leopard.chat.input.widget.ImageUnderstandCallback;

/**
 * Runnable that passes itemView to ImageUnderstandCallback.notifyUploadComplete. It mirrors
 * ImageUnderstandTask, including the redirect keys "0" to "3", one per entry point.
 */
public final class ImageUnderstandCallbackTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
  /**
   * Static and null by default, so with no redirect installed every guard below short-circuits and
   * the plain code runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public  InputUploadImageItemView itemView;


  public ImageUnderstandCallbackTask(InputUploadImageItemView itemView) {

    if (changeQuickRedirect != null) {
      // If the redirect returns a ConstructorCode, itemView is never assigned and remains null.
      ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{itemView});
      if (constructorCode != null) {
        constructorCode.afterSuper(this);
        return;
      }
    }

    this.itemView = itemView;
  }

  private void __run_stub_private() {
    if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
      return;
    }

    // itemView goes through without a null check.
    ImageUnderstandCallback.notifyUploadComplete(this.itemView);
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
      // sFlag 2 gives 2 & 2 = 2, so DexAOPEntry gets the task; sFlag 4 gives 0, and the body runs
      // below.
      DexAOPEntry.java_lang_Runnable_run_proxy(ImageUnderstandCallbackTask.class, this);
      return;
    }

    // This path checks keys "3" and "2" but skips "1".
    __run_stub_private();
  }

}
