/*
 * Runnable that runs one of two timeout watchdogs on a LiveCallChannelManager: mode 0 runs the TTS
 * watchdog, and any other mode runs the LLM watchdog. run() gives an installed quickRedirect the
 * first chance to handle the call. If the redirect does not take it, run() hands the instance to
 * DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set, and otherwise calls the private body
 * directly.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.livecall.rtc.LiveCallChannelManager;

public final class LiveCallChannelRunnable2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, java.lang.Runnable {
   public static ChangeQuickRedirect quickRedirect;
   public final int mode;
   public final LiveCallChannelManager manager;

   public LiveCallChannelRunnable2(LiveCallChannelManager manager, int mode) {
      ChangeQuickRedirect redirect = quickRedirect;
      if(redirect != null) {
         // A ConstructorCode from the redirect supplies mode at index 0 and the manager at index 1
         // in place of the arguments; a null result falls through to plain assignment.
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{manager, Integer.valueOf(mode)});
         if(code != null) {
            this.mode = (Integer)code.getFieldValue(0);
            this.manager = (LiveCallChannelManager)code.getFieldValue(1);
            code.afterSuper(this);
            return;
         }
      }

      this.mode = mode;
      this.manager = manager;
   }

   private final void __run_stub_private() {
      ChangeQuickRedirect redirect = quickRedirect;
      // This returns early on a supported redirect, where the sibling methods wrap the body in the
      // negated test instead; both forms skip the body.
      if(redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
         return;
      }

      // The test is on nonzero, so mode 1 and any other nonzero value, for example 5, choose the
      // LLM watchdog, and only 0 chooses TTS.
      if(this.mode != 0) {
         LiveCallChannelManager.runLlmTimeoutWatchdog(this.manager);
      } else {
         LiveCallChannelManager.runTtsTimeoutWatchdog(this.manager);
      }
   }

   @Override
   public final void __run_stub() {
      ChangeQuickRedirect redirect = quickRedirect;
      if(redirect == null || !PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
         this.__run_stub_private();
      }
   }

   @Override
   public final void run() {
      try {
         ChangeQuickRedirect redirect = quickRedirect;
         if(redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
         }

         if((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(LiveCallChannelRunnable2.class, this);
         } else {
            this.__run_stub_private();
         }
      } catch (Throwable throwable) {
         // rethrow never returns; any throwable, checked or not, leaves run() unwrapped.
         throw rethrow(throwable);
      }
   }

   // Rethrows any throwable without wrapping it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
