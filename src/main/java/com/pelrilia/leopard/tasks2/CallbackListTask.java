/*
 * Defers a call to MessageHelper.runCallbackListTask with a stored Function1 and List until this
 * Runnable is executed. run() gives the static patch redirect first refusal. It then routes the
 * task through DexAOPEntry when the 2 bit of DexAOPCenter.sFlag is set, and only otherwise calls
 * doRun, which forwards both fields. __run_stub calls doRun directly, skipping the flag test.
 */
package com.pelrilia.leopard.tasks2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.message.db.MessageHelper;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CallbackListTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
   public Function1 callback;
   /**
    * Passed along as given: this class neither copies nor checks it, so a null list or one changed
    * after construction reaches MessageHelper as it is.
    */
   public List items;
   public static ChangeQuickRedirect redirect;

   public CallbackListTask(Function1 callback, List items) {
      ChangeQuickRedirect quickRedirect = redirect;
      if (quickRedirect != null) {
         ConstructorCode code = PatchProxy.proxy(quickRedirect, "0", new Object[]{callback, items});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.callback = callback;
      this.items = items;
   }

   private final void doRun() {
      ChangeQuickRedirect quickRedirect = redirect;
      // A redirect that reports the call as supported replaces the whole forward to MessageHelper.
      if (quickRedirect != null && PatchProxy.proxy(this, quickRedirect, "2", void.class).isSupported) {
         return;
      }
      MessageHelper.runCallbackListTask(this.callback, this.items);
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
            DexAOPEntry.java_lang_Runnable_run_proxy(CallbackListTask.class, this);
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
