/*
 * Runnable that defers LPPTTSession.initSession on the session captured at construction. run(),
 * __run_stub and the private body each offer the call to the hot-patch redirect under a distinct
 * id string, and stop if the patch supports it. Otherwise run() sends the task to DexAOPEntry's
 * Runnable proxy when bit 2 of DexAOPCenter.sFlag is set, and runs the private body directly when
 * it is clear.
 */
package com.pelrilia.leopard.speech.tasks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.speech.asr.LPPTTSession;

public final class TtsSessionInitTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
   // Hot-patch redirect; when set, supported calls are handled by the patch instead.
   public static ChangeQuickRedirect changeQuickRedirect;
   public LPPTTSession session;

   /**
    * When a patch returns ConstructorCode, the session field is left null because the constructor
    * exits before assigning it.
    */
   public TtsSessionInitTask(LPPTTSession session) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{session});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.session = session;
   }

   private final void __run_stub_private() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
         return;
      }
      // The session is read from the public field at run time, so whatever value the field holds
      // then is the one initialised.
      LPPTTSession.initSession(this.session);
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
         if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(TtsSessionInitTask.class, this);
            return;
         }
         this.__run_stub_private();
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
