/*
 * Runnable that gives itemView to LoadImageCallback. run routes the call through DexAOPEntry when
 * bit value 2 of DexAOPCenter.sFlag is set. Otherwise it invokes the private body itself, which
 * __run_stub from the stub interface also reaches.
 */
package com.pelrilia.leopard.imageupload;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.widget.InputUploadImageItemView;
import com.pelrilia.leopard.chat.input.widget.LoadImageCallback;

/**
 * Runnable that passes itemView to LoadImageCallback.notifyImageLoaded. It is built like
 * LoadImageTask but has its own changeQuickRedirect.
 */
public final class LoadImageCallbackTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Set only on the constructor's normal path and read on each run.
   */
  public  InputUploadImageItemView itemView;


  public LoadImageCallbackTask(InputUploadImageItemView itemView) {

    if (changeQuickRedirect != null) {
      // If the redirect returns a ConstructorCode, the assignment below is skipped and itemView
      // stays null.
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

    LoadImageCallback.notifyImageLoaded(this.itemView);
  }

  @Override
  public void __run_stub() {
    // Both key "1" here and key "2" in the body must go unclaimed for the callback to be called.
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
      // With sFlag 10, 10 & 2 = 2, so DexAOPEntry takes over; with sFlag 8 the result is 0.
      DexAOPEntry.java_lang_Runnable_run_proxy(LoadImageCallbackTask.class, this);
      return;
    }

    // Reached only when the bit is clear; keys "3" and "2" are the only ones checked.
    __run_stub_private();
  }

}
