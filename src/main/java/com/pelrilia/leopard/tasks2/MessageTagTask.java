/*
 * Captures a DbMessage, a String tag and a boolean so that MessageHelper.runMessageTagTask can be
 * called with them once this Runnable executes. Unlike the callback tasks in this package, it
 * carries a database message object rather than a Function1. Its run() still checks the static
 * patch redirect, then hands off to DexAOPEntry when the 2 bit of DexAOPCenter.sFlag is set, and
 * otherwise calls doRun; __run_stub reaches doRun directly.
 */
package com.pelrilia.leopard.tasks2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.message.db.MessageHelper;
import com.pelrilia.leopard.message.db.bean.DbMessage;

public final class MessageTagTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
   /**
    * Held by reference, so changes made to this message object before doRun runs are what
    * MessageHelper receives.
    */
   public DbMessage message;
   public String tag;
   public boolean flag;
   public static ChangeQuickRedirect redirect;

   public MessageTagTask(DbMessage message, String tag, boolean flag) {
      ChangeQuickRedirect quickRedirect = redirect;
      if (quickRedirect != null) {
         ConstructorCode code = PatchProxy.proxy(quickRedirect, "0", new Object[]{message, tag, Boolean.valueOf(flag)});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.message = message;
      this.tag = tag;
      this.flag = flag;
   }

   private final void doRun() {
      ChangeQuickRedirect quickRedirect = redirect;
      if (quickRedirect != null && PatchProxy.proxy(this, quickRedirect, "2", void.class).isSupported) {
         return;
      }
      // Argument order follows the constructor: message, tag, flag.
      MessageHelper.runMessageTagTask(this.message, this.tag, this.flag);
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
            DexAOPEntry.java_lang_Runnable_run_proxy(MessageTagTask.class, this);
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
