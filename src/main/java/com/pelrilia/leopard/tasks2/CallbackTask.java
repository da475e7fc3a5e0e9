/*
 * Carries a Function1 to MessageHelper.runCallbackTask, deferring the call until this Runnable is
 * run. The static redirect is checked at construction and in each of run, __run_stub and doRun,
 * and a supported answer ends that method without its own body. When no patch steps in, run()
 * either delegates to DexAOPEntry, if the 2 bit of DexAOPCenter.sFlag is set, or calls doRun.
 */
package com.pelrilia.leopard.tasks2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.message.db.MessageHelper;

import kotlin.jvm.functions.Function1;

public final class CallbackTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
   public Function1 callback;
   /**
    * Shared by every instance; while it is null, all four methods run their own bodies.
    */
   public static ChangeQuickRedirect redirect;

   public CallbackTask(Function1 callback) {
      ChangeQuickRedirect quickRedirect = redirect;
      if (quickRedirect != null) {
         ConstructorCode code = PatchProxy.proxy(quickRedirect, "0", new Object[]{callback});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.callback = callback;
   }

   private final void doRun() {
      ChangeQuickRedirect quickRedirect = redirect;
      if (quickRedirect != null && PatchProxy.proxy(this, quickRedirect, "2", void.class).isSupported) {
         return;
      }
      MessageHelper.runCallbackTask(this.callback);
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
            DexAOPEntry.java_lang_Runnable_run_proxy(CallbackTask.class, this);
            return;
         }
         this.doRun();
      } catch (Throwable thrown) {
         // The catch neither wraps nor converts: the original throwable propagates with its own
         // type, even when it is a checked exception.
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable unchecked, keeping its original type.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
