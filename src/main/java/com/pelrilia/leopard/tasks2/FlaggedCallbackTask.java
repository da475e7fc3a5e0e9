/*
 * Keeps a Function1 callback and a boolean flag for a later call to
 * MessageHelper.runFlaggedCallbackTask, made when this Runnable executes. run() lets the static
 * patch redirect intercept first, then defers to DexAOPEntry when the 2 bit of DexAOPCenter.sFlag
 * is set, and otherwise calls doRun; __run_stub goes straight to doRun. The fields are public and
 * non-final, so whatever they hold when doRun executes is what gets forwarded.
 */
package com.pelrilia.leopard.tasks2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.message.db.MessageHelper;

import kotlin.jvm.functions.Function1;

public final class FlaggedCallbackTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
   public Function1 callback;
   public boolean flag;
   public static ChangeQuickRedirect redirect;

   public FlaggedCallbackTask(Function1 callback, boolean flag) {
      ChangeQuickRedirect quickRedirect = redirect;
      if (quickRedirect != null) {
         ConstructorCode code = PatchProxy.proxy(quickRedirect, "0", new Object[]{callback, Boolean.valueOf(flag)});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.callback = callback;
      this.flag = flag;
   }

   private final void doRun() {
      ChangeQuickRedirect quickRedirect = redirect;
      // Index "2" marks doRun for the redirect, apart from "1" for __run_stub and "3" for run, so
      // each method is checked on its own.
      if (quickRedirect != null && PatchProxy.proxy(this, quickRedirect, "2", void.class).isSupported) {
         return;
      }
      MessageHelper.runFlaggedCallbackTask(this.callback, this.flag);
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
         if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(FlaggedCallbackTask.class, this);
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
