/*
 * Pairs a String key with a Function1 callback and, on execution, forwards them to
 * MessageHelper.runKeyCallbackTask with the key first. run() consults the static patch redirect,
 * then sends the task to DexAOPEntry if the 2 bit of DexAOPCenter.sFlag is set, and else calls
 * doRun; __run_stub calls doRun without that flag test. Nothing is validated here, so a null key
 * or callback is passed on unchanged.
 */
package com.pelrilia.leopard.tasks2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.message.db.MessageHelper;

import kotlin.jvm.functions.Function1;

public final class KeyCallbackTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
   public String key;
   public Function1 callback;
   public static ChangeQuickRedirect redirect;

   public KeyCallbackTask(String key, Function1 callback) {
      ChangeQuickRedirect quickRedirect = redirect;
      if (quickRedirect != null) {
         // Arguments reach the redirect in the constructor's own order, key then callback; a
         // returned ConstructorCode finishes construction and skips both assignments.
         ConstructorCode code = PatchProxy.proxy(quickRedirect, "0", new Object[]{key, callback});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.key = key;
      this.callback = callback;
   }

   private final void doRun() {
      ChangeQuickRedirect quickRedirect = redirect;
      if (quickRedirect != null && PatchProxy.proxy(this, quickRedirect, "2", void.class).isSupported) {
         return;
      }
      MessageHelper.runKeyCallbackTask(this.key, this.callback);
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
            DexAOPEntry.java_lang_Runnable_run_proxy(KeyCallbackTask.class, this);
            return;
         }
         this.doRun();
      } catch (Throwable thrown) {
         // rethrow is typed to return RuntimeException only so this line can use throw; it always
         // exits by throwing the original object.
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable unchecked, keeping its original type.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
