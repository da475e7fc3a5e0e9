/*
 * Defers TitleBarView.onUserAvatarClick, given a View and a TitleBarView both captured at
 * construction, as a Runnable. run first checks the static changeQuickRedirect. It then hands the
 * class and this runnable to DexAOPEntry when the 2 bit of DexAOPCenter.sFlag is set, or calls
 * __run_stub_private itself. __run_stub, from the implemented stub interface, leads to the same
 * private method, and each method checks PatchProxy before its own body.
 */
package com.pelrilia.leopard.titlebar2;

import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.view.TitleBarView;

public final class TitleBarViewRunnable implements Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Both fields stay null if a patched constructor returns before assigning them.
    */
   public View view;
   public TitleBarView titleBar;

   public TitleBarViewRunnable(View view, TitleBarView titleBar) {
      super();
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view, titleBar});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.view = view;
      this.titleBar = titleBar;
   }

   private final void __run_stub_private() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
         return;
      }
      TitleBarView.onUserAvatarClick(this.view, this.titleBar);
   }

   @Override
   public final void __run_stub() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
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
         // Only one path runs per call: the DexAOPEntry route returns, so __run_stub_private is
         // not also called here.
         if((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(TitleBarViewRunnable.class, this);
            return;
         }
         this.__run_stub_private();
      } catch (Throwable error) {
         throw sneakyThrow(error);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
