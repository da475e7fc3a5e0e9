/*
 * Runnable that carries a ShareBackComponent and a Message and, when run, calls
 * ShareBackComponent.runShareBackMessageTask with them. Every method first checks the static
 * changeQuickRedirect through PatchProxy. run() forwards itself to DexAOPEntry when bit 2 of
 * DexAOPCenter.sFlag is set; otherwise __run_stub_private does the work, and it is also reached
 * from __run_stub.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.message.Message;
import com.pelrilia.leopard.chat.list.ShareBackComponent;

public final class ShareBackMessageTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect changeQuickRedirect;
   public ShareBackComponent shareBackComponent;
   /**
    * Held by reference, so the Message as it stands when the task runs is what gets passed.
    */
   public Message message;

   private final void __run_stub_private() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "2", void.class);
         if (proxyResult.isSupported) {
            return;
         }
      }

      ShareBackComponent.runShareBackMessageTask(this.shareBackComponent, this.message);
   }

   /**
    * Unlike run(), this entry has no try block and no sFlag test.
    */
   @Override
   public final void __run_stub() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
         return;
      }
      __run_stub_private();
   }

   @Override
   public final void run() {
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
         }
         // Hand the call to the DexAOP Runnable hook when it is enabled.
         if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(ShareBackMessageTask.class, this);
            return;
         }
         __run_stub_private();
      } catch (Throwable error) {
         throw sneakyThrow(error);
      }
   }


   /**
    * When the redirect supplies a ConstructorCode, both assignments below are skipped.
    */
   public ShareBackMessageTask(ShareBackComponent shareBackComponent, Message message) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{shareBackComponent, message});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.shareBackComponent = shareBackComponent;
      this.message = message;
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The unchecked cast is erased, so the original throwable is thrown and nothing is ever
      // returned.
      throw (T) thrown;
   }
}
