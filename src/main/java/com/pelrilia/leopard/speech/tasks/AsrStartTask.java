/*
 * Runnable that defers ASRManager.runDelayedStart: the constructor captures an ASRType, an
 * utterance, a language and a parameter map, and running the task passes them in that order. Every
 * entry point tries the hot-patch redirect first. run() then goes through DexAOPEntry when bit 2
 * of DexAOPCenter.sFlag is set, and otherwise calls the private body directly.
 */
package com.pelrilia.leopard.speech.tasks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.api.model.ASRType;
import com.pelrilia.leopard.speech.asr.ASRManager;

import java.util.HashMap;

public final class AsrStartTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
   // Hot-patch redirect; when set, supported calls are handled by the patch instead.
   public static ChangeQuickRedirect changeQuickRedirect;
   public ASRType asrType;
   public String language;
   public HashMap params;
   public String utterance;

   /**
    * The constructor takes utterance before language, the same order as the call in the body. The
    * map reference is stored as given, so changes the caller makes to it before the task runs are
    * seen by runDelayedStart.
    */
   public AsrStartTask(ASRType asrType, String utterance, String language, HashMap params) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{asrType, utterance, language, params});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.asrType = asrType;
      this.utterance = utterance;
      this.language = language;
      this.params = params;
   }

   private final void __run_stub_private() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
         return;
      }
      ASRManager.runDelayedStart(this.asrType, this.utterance, this.language, this.params);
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
         // Only bit 2 matters: sFlag 3 gives 3 & 2 = 2 and routes the task to the proxy, while
         // sFlag 1 gives 0 and runs the body here.
         if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AsrStartTask.class, this);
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
