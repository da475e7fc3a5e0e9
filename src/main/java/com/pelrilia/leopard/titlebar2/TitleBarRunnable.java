/*
 * Runs TitleBarView.onAnimateAppWallEntry on one stored TitleBarView as a Runnable. run checks the
 * static changeQuickRedirect, then routes through DexAOPEntry when the 2 bit of DexAOPCenter.sFlag
 * is set, and otherwise calls __run_stub_private directly. __run_stub, from the implemented stub
 * interface, reaches that private method too. Every step on either path lets PatchProxy replace
 * its work first.
 */
package com.pelrilia.leopard.titlebar2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.view.TitleBarView;

public final class TitleBarRunnable implements Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Null if a patched constructor returned before assigning it; the private method passes it on
    * without a check.
    */
   public TitleBarView titleBar;

   public TitleBarRunnable(TitleBarView titleBar) {
      super();
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{titleBar});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.titleBar = titleBar;
   }

   private final void __run_stub_private() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
         return;
      }
      TitleBarView.onAnimateAppWallEntry(this.titleBar);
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
         if((DexAOPCenter.sFlag & 2) != 0) {
            // The return keeps the direct call below from also running in this case.
            DexAOPEntry.java_lang_Runnable_run_proxy(TitleBarRunnable.class, this);
            return;
         }
         this.__run_stub_private();
      } catch (Throwable error) {
         // Any Throwable, checked ones included, leaves run unwrapped.
         throw sneakyThrow(error);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
