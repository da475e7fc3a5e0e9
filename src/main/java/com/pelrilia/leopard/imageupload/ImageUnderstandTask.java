/*
 * Runnable that hands itemView to ImageUnderstandCallback. run either passes itself to
 * DexAOPEntry, when sFlag has bit value 2, or calls the private body. __run_stub, from the
 * implemented stub interface, calls that body too. Key "0" belongs to the constructor, "1" to
 * __run_stub, "2" to the body and "3" to run.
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
 * Runnable that passes itemView to ImageUnderstandCallback.notifyUploadFailed.
 * Each entry point first gives changeQuickRedirect the chance to claim the call.
 */
public final class ImageUnderstandTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
  public static ChangeQuickRedirect changeQuickRedirect;

  public  InputUploadImageItemView itemView;


  public ImageUnderstandTask(InputUploadImageItemView itemView) {

    if (changeQuickRedirect != null) {
      // A ConstructorCode result ends the constructor early, so itemView is left null.
      ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{itemView});
      if (constructorCode != null) {
        constructorCode.afterSuper(this);
        return;
      }
    }

    this.itemView = itemView;
  }

  private void __run_stub_private() {
    // Both entry paths pass through here, so a redirect on key "2" replaces the call wherever the
    // task was started from.
    if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
      return;
    }

    ImageUnderstandCallback.notifyUploadFailed(this.itemView);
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
      // For example, sFlag 7 & 2 = 2 sends the task to DexAOPEntry; sFlag 5 & 2 = 0 does not.
      DexAOPEntry.java_lang_Runnable_run_proxy(ImageUnderstandTask.class, this);
      return;
    }

    // Key "1" is not consulted on this path.
    __run_stub_private();
  }

}
