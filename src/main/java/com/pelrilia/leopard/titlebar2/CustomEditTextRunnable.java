/*
 * Defers a call to CustomEditText.adjustHintSafely on one stored CustomEditText, as a Runnable.
 * run checks the static changeQuickRedirect; then, if the 2 bit of DexAOPCenter.sFlag is set, it
 * hands the class and this runnable to DexAOPEntry and stops, and otherwise it calls
 * __run_stub_private directly. __run_stub, from the implemented stub interface, reaches the same
 * private method. Each method along either path gives PatchProxy its own chance to take over.
 */
package com.pelrilia.leopard.titlebar2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.view.CustomEditText;

public final class CustomEditTextRunnable implements Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Null if a patched constructor returned before assigning it.
    */
   public CustomEditText editText;

   public CustomEditTextRunnable(CustomEditText editText) {
      super();
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{editText});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.editText = editText;
   }

   private final void __run_stub_private() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
         return;
      }
      CustomEditText.adjustHintSafely(this.editText);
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
         // The flag is read on every run, so its value at that moment decides which path runs.
         if((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(CustomEditTextRunnable.class, this);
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
