/*
 * Runnable that passes itemView to LoadImageCallback. run sends itself to DexAOPEntry when bit
 * value 2 of DexAOPCenter.sFlag is on and calls the private body otherwise. __run_stub, from the
 * implemented stub interface, calls the same body. Every entry consults the static
 * changeQuickRedirect first.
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
 * Runnable that passes itemView to LoadImageCallback.notifyImageLoadFailed and does nothing
 * else.
 */
public final class LoadImageTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
  public static ChangeQuickRedirect changeQuickRedirect;

  public  InputUploadImageItemView itemView;


  public LoadImageTask(InputUploadImageItemView itemView) {

    if (changeQuickRedirect != null) {
      // A ConstructorCode from the redirect replaces the rest of the constructor, leaving itemView
      // null.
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

    // itemView is handed over with no null check.
    LoadImageCallback.notifyImageLoadFailed(this.itemView);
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
      // Key "3" is asked before the flag test, so a claimed call skips both routes.
      return;
    }

    // Route through DexAOP when Runnable interception is switched on
    if ((DexAOPCenter.sFlag & 2) != 0) {
      // For example, with sFlag 6, 6 & 2 = 2, so the task is routed here; with sFlag 4, 4 & 2 = 0,
      // so it runs directly.
      DexAOPEntry.java_lang_Runnable_run_proxy(LoadImageTask.class, this);
      return;
    }

    // This direct path bypasses key "1".
    __run_stub_private();
  }

}
