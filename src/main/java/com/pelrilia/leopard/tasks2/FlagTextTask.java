/*
 * Stores a boolean and a String and, when run, passes them in that order to
 * MessageHelper.runFlagTextTask. Execution goes from run() to doRun unless the static patch
 * redirect claims run() first, or the 2 bit of DexAOPCenter.sFlag sends the task to
 * DexAOPEntry.java_lang_Runnable_run_proxy along with this class and instance. __run_stub offers a
 * second path into doRun that has no flag test.
 */
package com.pelrilia.leopard.tasks2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.message.db.MessageHelper;

public final class FlagTextTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
   public boolean enabled;
   public String text;
   public static ChangeQuickRedirect redirect;

   public FlagTextTask(boolean enabled, String text) {
      ChangeQuickRedirect quickRedirect = redirect;
      if (quickRedirect != null) {
         // The boolean is boxed because the redirect takes the constructor arguments as an Object
         // array, in declaration order.
         ConstructorCode code = PatchProxy.proxy(quickRedirect, "0", new Object[]{Boolean.valueOf(enabled), text});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.enabled = enabled;
      this.text = text;
   }

   private final void doRun() {
      ChangeQuickRedirect quickRedirect = redirect;
      if (quickRedirect != null && PatchProxy.proxy(this, quickRedirect, "2", void.class).isSupported) {
         return;
      }
      MessageHelper.runFlagTextTask(this.enabled, this.text);
   }

   @Override
   public final void __run_stub() {
      ChangeQuickRedirect quickRedirect = redirect;
      if (quickRedirect != null && PatchProxy.proxy(this, quickRedirect, "1", void.class).isSupported) {
         return;
      }
      this.doRun();
   }

   @Override
   public final void run() {
      try {
         ChangeQuickRedirect quickRedirect = redirect;
         if (quickRedirect != null && PatchProxy.proxy(this, quickRedirect, "3", void.class).isSupported) {
            return;
         }
         // For example, with sFlag equal to 6, 6 & 2 is 2, so the task goes to DexAOPEntry; with
         // sFlag 5 the result is 0 and doRun runs here.
         if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(FlagTextTask.class, this);
            return;
         }
         this.doRun();
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable unchecked, keeping its original type.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
