/*
 * Wraps one Function1 so that MessageHelper.runCallbackOnlyTask runs with it when this Runnable
 * executes. Control enters through run() or __run_stub. run() may end early at the patch redirect,
 * or hand the task to DexAOPEntry.java_lang_Runnable_run_proxy when the 2 bit of
 * DexAOPCenter.sFlag is set, and otherwise falls through to doRun. The only per-instance state is
 * the callback, written once by the constructor.
 */
package com.pelrilia.leopard.tasks2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.message.db.MessageHelper;

import kotlin.jvm.functions.Function1;

public final class CallbackOnlyTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
   public Function1 callback;
   public static ChangeQuickRedirect redirect;

   public CallbackOnlyTask(Function1 callback) {
      ChangeQuickRedirect quickRedirect = redirect;
      // With a patch installed, a non-null ConstructorCode runs its afterSuper step and returns,
      // and the callback field is then never assigned here.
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
      MessageHelper.runCallbackOnlyTask(this.callback);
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
         // The flag is read afresh on every run, so changing sFlag also changes the routing of
         // tasks created before the change.
         if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(CallbackOnlyTask.class, this);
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
